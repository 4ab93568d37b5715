/*
 * Contract for saving notes on the current booking and reporting an action result.
 */
package hk

import result.ActionResult

interface SaveBookingNotesUseCase {
    suspend fun saveNotes(notes: String?): ActionResult
}
