package booking.usecase

import booking.Booking2
import model.ConfirmBookingRequest
import result.ActionResult
import result.DataResult

/** Confirms the current booking on the server once it has been placed, and keeps the confirmed booking. */
interface BookingConfirmer {
    suspend fun confirmBooking(): DataResult<Booking2>

    /** Confirms the current booking where its result is not needed. */
    suspend fun confirm() {
        confirmBooking()
    }

    suspend fun requestConfirmation(confirmBookingRequest: ConfirmBookingRequest): ActionResult
}
