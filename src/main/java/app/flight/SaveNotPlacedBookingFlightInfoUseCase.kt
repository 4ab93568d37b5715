/*
 * Attaches validated flight info to the current booking and hands that booking to the intent
 * loader, but only when the fetch returns FoundBooking.
 */
package app.flight

import bookingresult.BookingFetchResult
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import errors.AppError
import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import common.FlightInfoValidator
import result.ActionResult

class SaveNotPlacedBookingFlightInfoUseCase(
    flightInfoRepository: BookingRemoteSourceImpl,
    bookingRepository: IntentLoaderImpl,
    private val flightInfoValidator: FlightInfoValidator
) : FlightInfoSaver {

    private val flightInfoRepository: BookingRepository = flightInfoRepository
    private val bookingRepository: IntentLoader = bookingRepository

    /**
     * The booking is fetched before validation, so invalid flight info still costs one fetch; on
     * success the loader's ActionResult is returned unchanged.
     */
    override suspend fun save(flightInfo: FlightInfo): ActionResult =
        when (val bookingResult = flightInfoRepository.getCurrentBooking()) {
            is BookingFetchResult.FoundBooking -> {
                if (flightInfoValidator.isValid(flightInfo)) {
                    // apply sets flightInfo on the fetched booking object and passes that same
                    // object to loadIntent.
                    bookingResult.booking.apply { this.flightInfo = flightInfo }.let {
                        bookingRepository.loadIntent(it)
                    }
                } else ActionResult.Failure(AppError("Incomplete or invalid Flight Info"))
            }
            is BookingFetchResult.CachedBooking, is BookingFetchResult.BookingNotFound -> {
                // CachedBooking is refused here, the reverse of
                // SavePlacedBookingFlightInfoUseCase, which accepts only that case.
                ActionResult.Failure(AppError("Unable to save flight info for current booking."))
            }
        }
}
