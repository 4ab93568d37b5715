/*
 * Returns the current booking's tip only from a cached booking; any other fetch outcome, or a
 * cached booking without a tip, becomes an error.
 */
package hi

import gi.BookingTipUseCase
import tip.BookingTip
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import errors.AppError
import result.DataResult
import bookingresult.BookingFetchResult

class FetchBookingTipUseCaseImpl(
    bookingRepository: BookingRemoteSourceImpl,
) : BookingTipUseCase {
    private val bookingRepository: BookingRepository = bookingRepository

    /**
     * The refresh flag does not change the call; the repository is always asked for the current
     * booking.
     */
    override suspend fun fetchBookingTip(refresh: Boolean): DataResult<BookingTip> =
        when (val result = bookingRepository.getCurrentBooking()) {
            is BookingFetchResult.CachedBooking -> result.booking.tip
                ?.let { tip -> DataResult.Success(tip) }
                ?: DataResult.Error(AppError("Failed to get current booking tip"))

            // A found but uncached booking is reported as not yet placed.
            BookingFetchResult.BookingNotFound,
            is BookingFetchResult.FoundBooking,
            -> DataResult.Error(AppError("Booking is not yet placed, unable to get tip"))
        }
}
