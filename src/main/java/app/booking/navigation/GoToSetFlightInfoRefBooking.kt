package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to goToSetFlightInfo; the receiver must be a BookingScreen or invoke throws
 * ClassCastException.
 */
class GoToSetFlightInfoRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, BookingScreen::class.java, "goToSetFlightInfo", "goToSetFlightInfo()V", 0
), () -> Unit {
    override fun invoke() = (receiver as BookingScreen).goToSetFlightInfo()
}
