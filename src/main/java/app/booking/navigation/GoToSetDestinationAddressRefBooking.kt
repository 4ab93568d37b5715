package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to goToSetDestinationAddress; the receiver must be a BookingScreen or invoke
 * throws ClassCastException.
 */
class GoToSetDestinationAddressRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, BookingScreen::class.java, "goToSetDestinationAddress", "goToSetDestinationAddress()V", 0
), () -> Unit {
    override fun invoke() = (receiver as BookingScreen).goToSetDestinationAddress()
}
