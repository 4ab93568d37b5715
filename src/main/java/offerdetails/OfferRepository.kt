package offerdetails

import booking.BookingRepository
import booking.ZenvaVelRequest
import bookingresult.BookingFetchResult
import errors.AppError
import result.DataResult

/** The offer the booking being made holds, which the offer screen prefers. */
class OfferRepository(private val bookings: BookingRepository) {
    /**
     * The booking's offer, whatever [offerId] the screen held so far, as the offer it last saved there; null while
     * the booking holds none; an error when no booking is being made.
     */
    suspend fun getOffer(offerId: String?): DataResult<ZenvaVelRequest?> =
        when (val result = bookings.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> DataResult.Success(result.booking.offerRequest)
            else -> DataResult.Error(AppError("No booking is being made"))
        }
}
