/*
 * Implements IntentLoader by forwarding each booking to BookingLocalStore.loadIntent and returning
 * its ActionResult unchanged.
 */
package app.pairing.intent

import booking.Booking2
import bookingstore.BookingLocalStore
import result.ActionResult

class IntentLoaderImpl(
    private val source: BookingLocalStore,
) : IntentLoader {
    override suspend fun loadIntent(booking: Booking2): ActionResult {
        return source.loadIntent(booking)
    }
}
