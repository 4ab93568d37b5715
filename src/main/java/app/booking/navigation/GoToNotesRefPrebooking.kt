/*
 * Binds goToNotes on the coordinator as a no-argument function. Invoke casts the stored receiver
 * to AccountScreen and throws ClassCastException otherwise.
 */
package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

class GoToNotesRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, AccountScreen::class.java, "goToNotes", "goToNotes()V", 0
), () -> Unit {
    override fun invoke() = (receiver as AccountScreen).goToNotes()
}
