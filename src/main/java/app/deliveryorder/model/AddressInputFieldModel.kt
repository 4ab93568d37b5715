/*
 * Pairs a coupon-style input field with an optional action icon and a flag telling whether an
 * address is set.
 */
package app.deliveryorder.model

import app.ui.components.IconModel

data class AddressInputFieldModel(
    val inputFieldModel: CouponInputModel,
    val action: IconModel? = null,
    val isAddressSet: Boolean = false
)
