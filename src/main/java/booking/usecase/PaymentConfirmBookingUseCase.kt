package booking.usecase

import bookingapi.BookingApiRepository
import bookingmodel.ConfirmBookingRequest
import booking.BookingRemoteSourceImpl
import app.pairing.intent.IntentLoaderImpl
import java.util.Locale
import result.DataResult

/**
 * Confirmation in two calls: an update-only request, then an update that also confirms the
 * booking.
 */
internal class PaymentConfirmBookingUseCase(
    bookingRemoteSource: BookingRemoteSourceImpl,
    private val confirmationService: BookingApiRepository,
    intentLoader: IntentLoaderImpl,
) : BookingConfirmerImpl(bookingRemoteSource, intentLoader) {
    override suspend fun requestConfirmation(confirmBookingRequest: ConfirmBookingRequest): DataResult<Unit> {
        // The device default language goes with the request, so results depend on the locale at
        // call time.
        val lang = Locale.getDefault().language
        return confirmationService.confirmUpdateOnly(confirmBookingRequest, lang)
    }

    override suspend fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest): DataResult<BookingResponse> {
        val lang = Locale.getDefault().language
        // Unlike requestConfirmation, this call also confirms, and it returns the booking
        // response.
        return confirmationService.confirmUpdateBooking(confirmBookingRequest, lang)
    }
}
