package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Bound reference to goToSetPickupAddress; the receiver must be an AccountScreen or invoke throws
 * ClassCastException.
 */
class GoToSetPickupAddressRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, AccountScreen::class.java, "goToSetPickupAddress", "goToSetPickupAddress()V", 0
), () -> Unit {
    override fun invoke() = (receiver as AccountScreen).goToSetPickupAddress()
}
