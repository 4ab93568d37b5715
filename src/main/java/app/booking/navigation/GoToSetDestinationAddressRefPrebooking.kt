package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Bound reference to goToSetDestinationAddress; the receiver must be an AccountScreen or invoke
 * throws ClassCastException.
 */
class GoToSetDestinationAddressRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, AccountScreen::class.java, "goToSetDestinationAddress", "goToSetDestinationAddress()V", 0
), () -> Unit {
    override fun invoke() = (receiver as AccountScreen).goToSetDestinationAddress()
}
