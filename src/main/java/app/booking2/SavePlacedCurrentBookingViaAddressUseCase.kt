/*
 * Replaces one address in the cached current booking with an edited address matched by id. It then
 * hands the updated booking to the intent loader and returns that loader's result. A freshly found
 * booking or no booking gives a failure result. So does a booking whose address list lacks the id.
 */
package app.booking2

import errors.AppError
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import bookingresult.BookingFetchResult
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import com.belronex.core.domain.model.address.DomainAddress
import result.ActionResult

class SavePlacedCurrentBookingViaAddressUseCase(
    bookingRepository: BookingRemoteSourceImpl,
    bookingSaver: IntentLoaderImpl,
) : SaveAddressUseCase {
    private val bookingRepository: BookingRepository = bookingRepository
    private val bookingSaver: IntentLoader = bookingSaver

    override suspend fun save(address: DomainAddress): ActionResult {
        return when (val current = bookingRepository.getCurrentBooking()) {
            is BookingFetchResult.CachedBooking -> {
                // indexOfFirst gives -1 when no address has the id, and the safe call gives null
                // when the booking has no address list; either case takes the failure branch.
                val match = current.booking.addresses?.indexOfFirst { it.id == address?.id }
                val addresses = current.booking.addresses
                if (match != null && match != -1 && addresses != null && address != null) {
                    val mutable = addresses.toMutableList()
                    mutable[match] = address
                    // A copy of the list with one entry swapped is written back onto the booking
                    // object, so the booking passed to the loader carries the new address.
                    current.booking.addresses = mutable
                } else {
                    return ActionResult.Failure(AppError("Unable to save via"))
                }
                bookingSaver.loadIntent(current.booking)
            }
            is BookingFetchResult.FoundBooking,
            is BookingFetchResult.BookingNotFound -> ActionResult.Failure(AppError("Unable to fetch current booking"))
        }
    }
}
