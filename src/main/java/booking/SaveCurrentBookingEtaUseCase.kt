/*
 * Sets an ETA on the repository's current booking and passes that booking to the intent loader,
 * whose result is returned; any fetch outcome other than a found booking gives a failure.
 */
package booking

import errors.AppError
import app.model2.DomainEta
import bookingresult.BookingFetchResult
import app.pairing.intent.IntentLoader
import booking.BookingRepository
import result.ActionResult

class SaveCurrentBookingEtaUseCase(
    private val bookingRepository: BookingRepository,
    private val etaRepository: IntentLoader,
) : SaveEtaUseCase {

    override suspend fun save(etaMinutes: Int?): ActionResult =
        when (val result = bookingRepository.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> {
                val booking = result.booking
                // The booking is changed in place before loading, and a null etaMinutes clears any
                // earlier eta.
                booking.eta = etaMinutes?.let { DomainEta(it) }
                etaRepository.loadIntent(booking)
            }
            else -> ActionResult.Failure(AppError("Unable to fetch current booking."))
        }
}
