/*
 * Confirms bookings through the booking API repository's update variants, sending the device's
 * default language code with each call. Both overrides provide the request steps for the base
 * confirmer, which is built from the remote source and the intent loader.
 */
package booking.usecase

import booking.repository.BookingRepository as BookingApiRepository
import model.ConfirmBookingRequest
import booking.BookingRemoteSourceImpl
import app.pairing.intent.IntentLoaderImpl
import java.util.Locale
import result.ActionResult
import result.DataResult

class PaymentConfirmBookingUseCase(
    bookingRemoteSource: BookingRemoteSourceImpl,
    private val confirmationService: BookingApiRepository,
    intentLoader: IntentLoaderImpl,
) : BookingConfirmerImpl(bookingRemoteSource, intentLoader) {
    /**
     * The language is read from Locale.getDefault() on each call, so a locale change applies to
     * the next request.
     */
    override suspend fun requestConfirmation(confirmBookingRequest: ConfirmBookingRequest): ActionResult {
        val lang = Locale.getDefault().language
        return confirmationService.confirmUpdateOnly(confirmBookingRequest, lang)
    }

    /**
     * Uses confirmUpdateBooking, which returns the booking data. A French default locale, for
     * example, sends "fr".
     */
    override suspend fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest): DataResult<BookingResponse> {
        val lang = Locale.getDefault().language
        return confirmationService.confirmUpdateBooking(confirmBookingRequest, lang)
    }
}
