/*
 * CouponCell row that holds only text, with an id that defaults to null.
 */
package coupon.model

data class CouponEmptyCellModel(
    val id: String? = null,
    val text: String
) : CouponCell
