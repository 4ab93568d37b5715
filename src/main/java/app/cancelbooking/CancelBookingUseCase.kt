/*
 * Declares a suspending booking cancellation by nullable id, returning ActionResult.
 */
package app.cancelbooking

import result.ActionResult

interface CancelBookingUseCase {
	suspend fun cancelBooking(bookingId: String?): ActionResult
}
