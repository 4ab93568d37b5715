/*
 * Defines the contract for checking and recording a "seen" marker.
 */
package app.booking.seen

import result.ActionResult
import seencheck.SeenCheckResult

interface SeenState {
    fun checkHasSeen(): SeenCheckResult
    fun markAsSeen(): ActionResult.Idle
}
