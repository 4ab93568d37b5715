package app.coupon.list

import app.coupon.domain.CouponModel
import coupon.model.CouponCell
import result.DataResult

/** The steps a coupon list's view model supplies: its coupons, its cells, and what it does while a code is redeemed. */
interface PrebookingScreenViewModel {
    suspend fun fetchCoupons(): DataResult<List<CouponModel>>
    fun buildListItems(): MutableList<CouponCell>
    fun showLoadError()
    fun onRedeemStarted()
    fun onRedeemed()
}
