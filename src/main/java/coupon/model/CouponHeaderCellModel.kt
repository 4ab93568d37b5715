/*
 * CouponCell row that wraps a header cell model, with an id that defaults to null.
 */
package coupon.model

import app.ui.components.HeaderCellModel

data class CouponHeaderCellModel(
    val id: String? = null,
    val cell: HeaderCellModel
) : CouponCell
