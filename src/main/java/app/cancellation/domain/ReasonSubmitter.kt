/*
 * Posts the cancellation reason the passenger chose for the current booking held in the local
 * store.
 */
package app.cancellation.domain

import app.cancellation.CancellationReason
import app.cancellation.DomainCancellationReason
import app.cancellationapi.CancellationApi
import app.network.NetworkCaller
import bookingstore.BookingLocalStore
import result.DataResult

/** Gives the current booking, the one just cancelled, the reason the passenger chose. */
class ReasonSubmitter(private val apiProvider: NetworkCaller<CancellationApi>, private val bookings: BookingLocalStore) {
    suspend fun submit(reason: CancellationReason) {
        // Nothing is sent unless reading the current booking succeeds and gives an id. The post's
        // result is not read, so submit returns the same way whether the post succeeds or not.
        val bookingId = (bookings.getCurrentBooking() as? DataResult.Success)?.data?.id ?: return
        apiProvider.safeExecute { apiProvider.service.submit(bookingId, DomainCancellationReason(reason, null)) }
    }
}
