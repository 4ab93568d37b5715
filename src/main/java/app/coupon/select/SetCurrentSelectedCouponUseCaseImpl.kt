/*
 * Attaches a coupon to the current booking and passes that booking on to an intent loader. The
 * loader's result is returned.
 */
package app.coupon.select

import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import bookingresult.BookingFetchResult
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import coupon.Coupon
import errors.AppError
import result.ActionResult

class SetCurrentSelectedCouponUseCaseImpl(
    couponRepository: BookingRemoteSourceImpl,
    bookingRepository: IntentLoaderImpl
) : SetCurrentSelectedCouponUseCase {
    private val couponRepository: BookingRepository = couponRepository
    private val bookingRepository: IntentLoader = bookingRepository

    override suspend fun setCurrentSelectedCoupon(coupon: Coupon): ActionResult {
        val booking = couponRepository.getCurrentBooking()
        // Any result other than a found booking fails before anything is changed.
        if (booking !is BookingFetchResult.FoundBooking) {
            return ActionResult.Failure(AppError("Can only set a coupon on a NotPlacedBooking"))
        }
        // Mutates the fetched booking in place, so the coupon is set before loadIntent receives
        // it.
        booking.booking.apply {
            this.coupon = coupon
        }
        // Any failure comes from the loader, not from this method.
        return bookingRepository.loadIntent(booking.booking)
    }
}
