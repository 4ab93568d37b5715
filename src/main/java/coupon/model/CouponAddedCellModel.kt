/*
 * CouponCell row holding a display cell and an optional button state, with an id that must be
 * given.
 */
package coupon.model

import app.deliveryorder.model.ButtonState
import app.ui.components.CellModel

data class CouponAddedCellModel(
    val id: String?,
    val cell: CellModel,
    val redeemModel: ButtonState?
) : CouponCell
