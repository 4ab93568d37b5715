package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to goToSetDate on the coordinator, exposed as a no-argument function.
 */
class GoToSetDateRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, BookingScreen::class.java, "goToSetDate", "goToSetDate()V", 0
), () -> Unit {
    override fun invoke() = (receiver as BookingScreen).goToSetDate()
}
