package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Bound reference to goToDateSelection; the receiver must be an AccountScreen or invoke throws
 * ClassCastException.
 */
class GoToDateSelectionRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, AccountScreen::class.java, "goToDateSelection", "goToDateSelection()V", 0
), () -> Unit {
    override fun invoke() = (receiver as AccountScreen).goToDateSelection()
}
