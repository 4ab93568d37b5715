/*
 * Confirms the app's current booking with a server call that each subclass provides, then merges
 * the reply into that booking. The current booking comes from the remote source, and its id goes
 * into a ConfirmBookingRequest. An error from the call is returned unchanged. On success, the
 * merged copy is handed to the intent loader and returned to the caller.
 */
package booking.usecase

import app.pairing.intent.IntentLoader
import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import booking.BookingRemoteSourceImpl
import booking.BookingRepository
import bookingresult.BookingFetchResult
import errors.AppError
import model.ConfirmBookingRequest
import result.DataResult

/** The booking the server answers a confirmation with. */
typealias BookingResponse = Booking2

/**
 * Confirms the placed current booking with the variant's confirm call; the confirmed status, version and
 * cancellation are kept on the current booking.
 */
abstract class BookingConfirmerImpl(
    bookingRemoteSource: BookingRemoteSourceImpl,
    intentLoader: IntentLoaderImpl,
) : BookingConfirmer {
    private val bookingRemoteSource: BookingRepository = bookingRemoteSource
    private val intentLoader: IntentLoader = intentLoader

    /**
     * Each variant supplies the actual server call; the no-argument confirmBooking below decides
     * what to confirm and what to keep.
     */
    abstract suspend fun confirmBooking(confirmBookingRequest: ConfirmBookingRequest): DataResult<BookingResponse>

    override suspend fun confirmBooking(): DataResult<Booking2> {
        // Only a CachedBooking, which is a placed one, is confirmed; a FoundBooking that is still
        // being made, or none at all, leads to the error below.
        val booking = (bookingRemoteSource.getCurrentBooking() as? BookingFetchResult.CachedBooking)?.booking
        val bookingId = booking?.id ?: return DataResult.Error(AppError("No placed booking to confirm"))
        return when (val result = confirmBooking(ConfirmBookingRequest(bookingId))) {
            is DataResult.Error -> result
            is DataResult.Success -> {
                // The local booking keeps all its other fields; only the status, version,
                // cancellation and wait fields come from the reply.
                val confirmed = booking.copy(
                    status = result.data.status, version = result.data.version, cancellation = result.data.cancellation,
                    waitState = result.data.waitState, waitDetails = result.data.waitDetails
                )
                // The loader's result is not checked, so Success is returned either way.
                intentLoader.loadIntent(confirmed)
                DataResult.Success(confirmed)
            }
        }
    }
}
