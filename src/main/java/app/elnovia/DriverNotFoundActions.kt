package app.elnovia

import app.di2.NotificationsPermissionPromptRef

/** The driver-not-found screen's push prompt step: opens the ride tracking's notifications permission prompt. */
class NotificationsPromptAction(private val prompt: NotificationsPermissionPromptRef) : suspend () -> Unit {
    override suspend fun invoke() = prompt()
}

/** Hands the id of the booking cancelled on the driver-not-found screen to its callback. */
class BookingCancelledAction(private val onBookingCancelled: (String) -> Unit) : suspend (String) -> Unit {
    override suspend fun invoke(bookingId: String) = onBookingCancelled(bookingId)
}
