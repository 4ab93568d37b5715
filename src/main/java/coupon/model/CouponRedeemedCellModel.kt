/*
 * CouponCell row that wraps a RedeemedCell, with an id that defaults to null.
 */
package coupon.model

import app.deliveryorder.model.RedeemedCell

data class CouponRedeemedCellModel(
    val id: String? = null,
    val cell: RedeemedCell
) : CouponCell
