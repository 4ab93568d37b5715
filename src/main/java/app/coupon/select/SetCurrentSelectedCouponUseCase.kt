/*
 * Defines the contract for attaching a coupon to the current booking.
 */
package app.coupon.select

import coupon.Coupon
import result.ActionResult

interface SetCurrentSelectedCouponUseCase {
    suspend fun setCurrentSelectedCoupon(coupon: Coupon): ActionResult
}
