/*
 * Confirms bookings through the repository's plain confirmBooking call for the base confirmer.
 * This variant does not support the separate confirmation request step.
 */
package booking.usecase

import booking.repository.BookingRepository as BookingApiRepository
import model.ConfirmBookingRequest
import booking.BookingRemoteSourceImpl
import exceptions.NotNeededException
import app.pairing.intent.IntentLoaderImpl
import java.util.Locale
import result.ActionResult
import result.DataResult

class StandardConfirmBookingUseCase(
    bookingRemoteSource: BookingRemoteSourceImpl,
    private val confirmationService: BookingApiRepository,
    intentLoader: IntentLoaderImpl,
) : BookingConfirmerImpl(bookingRemoteSource, intentLoader) {
    /**
     * Every call throws NotNeededException, so callers must not call requestConfirmation on this
     * variant.
     */
    override suspend fun requestConfirmation(confirmBookingRequest: ConfirmBookingRequest): ActionResult {
        throw NotNeededException("This is not needed for StandardConfirmBookingUseCase", 0)
    }

    /**
     * The language comes from the default Locale at call time, as a two- or three-letter ISO code
     * such as "en".
     */
    override suspend fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest): DataResult<BookingResponse> {
        val lang = Locale.getDefault().language
        return confirmationService.confirmBooking(confirmBookingRequest, lang)
    }
}
