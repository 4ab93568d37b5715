package app.coupon.usecase

import app.coupon.data.CouponRepository
import app.coupon.domain.CouponModel
import result.DataResult

/** The passenger's coupons, for the coupon list. */
class CouponsFetcher(private val coupons: CouponRepository) {
    suspend fun fetch(): DataResult<List<CouponModel>> = coupons.fetchCoupons()
}
