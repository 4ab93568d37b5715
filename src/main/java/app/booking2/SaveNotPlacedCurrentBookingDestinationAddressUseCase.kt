/*
 * Writes the given address into the current booking's drop-off field and passes that booking to
 * the intent loader, returning its ActionResult. Only a FoundBooking result is handled; every
 * other fetch result returns a Failure and changes nothing.
 */
package app.booking2

import bookingresult.BookingFetchResult
import booking.BookingRepository
import errors.AppError
import app.pairing.intent.IntentLoader
import com.belronex.core.domain.model.address.DomainAddress
import result.ActionResult

class SaveNotPlacedCurrentBookingDestinationAddressUseCase(
    private val currentBookingRepository: BookingRepository,
    private val bookingRepository: IntentLoader
) : SaveAddressUseCase {
    override suspend fun save(address: DomainAddress): ActionResult {
        return when (val bookingProviderResult = currentBookingRepository.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> {
                // Mutates the fetched instance itself, so holders of the same booking see the new
                // address.
                bookingProviderResult.booking
                    .also { it.dropoffAddress = address }
                    .let { bookingRepository.loadIntent(it) }
            }
            else -> ActionResult.Failure(
                AppError(
                    "Unable to fetch current booking"
                )
            )
        }
    }
}
