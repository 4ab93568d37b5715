/*
 * Suspending load of an intent for a Booking2, wrapped in ActionResult.
 */
package app.pairing.intent

import booking.Booking2
import result.ActionResult

interface IntentLoader {
    suspend fun loadIntent(booking: Booking2): ActionResult
}
