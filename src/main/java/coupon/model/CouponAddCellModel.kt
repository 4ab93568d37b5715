/*
 * CouponCell row that pairs an input model with a button state, with an id that defaults to null.
 */
package coupon.model

import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel

data class CouponAddCellModel(
    val id: String? = null,
    val inputModel: CouponInputModel,
    val addModel: ButtonState
) : CouponCell
