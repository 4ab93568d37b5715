package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Bound reference to goToCaltaRix; the receiver must be an AccountScreen or invoke throws
 * ClassCastException.
 */
class GoToCaltaRixRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, AccountScreen::class.java, "goToCaltaRix", "goToCaltaRix()V", 0
), () -> Unit {
    override fun invoke() = (receiver as AccountScreen).goToCaltaRix()
}
