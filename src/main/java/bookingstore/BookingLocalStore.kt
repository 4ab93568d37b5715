package bookingstore

import booking.Booking2
import errors.AppError
import result.ActionResult
import result.DataResult

/** Holds the current booking in memory for the app's lifetime. */
class BookingLocalStore {
    @Volatile
    private var current: Booking2? = null

    fun getCurrentBooking(): DataResult<Booking2> =
        current?.let { DataResult.Success(it) } ?: DataResult.Error(AppError("No current booking"))

    /** Keeps [booking] as the current booking. */
    fun loadIntent(booking: Booking2): ActionResult {
        current = booking
        return ActionResult.Idle
    }

    /** Keeps a booking fetched from the server as the current booking. */
    fun save(booking: Booking2): ActionResult = loadIntent(booking)

    /** Keeps the changed current booking (a payment's confirmation moves its status on). */
    fun updateBooking(booking: Booking2): ActionResult = loadIntent(booking)

    fun clear() {
        current = null
    }
}
