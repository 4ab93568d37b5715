/*
 * Declares suspend operations that apply a coupon request body to get coupon items and submit a
 * coupon code for a booking.
 */
package coupon

import com.belronex.core.data.model.coupon.CouponRequestBody
import couponmodel.CouponItem
import result.DataResult

internal interface CouponRepository {
    suspend fun applyCoupon(body: CouponRequestBody): DataResult<List<CouponItem>>
    suspend fun submitCoupon(bookingId: Int, couponCode: String, value: String)
}
