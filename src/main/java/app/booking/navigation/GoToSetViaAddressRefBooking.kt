/*
 * Binds goToSetViaAddress on the history coordinator as a function of one non-null String. This
 * matches the descriptor's single parameter, which invoke passes through unchanged.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToSetViaAddressRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, BookingScreen::class.java, "goToSetViaAddress", "goToSetViaAddress(Ljava/lang/String;)V", 0
), (String) -> Unit {
    override fun invoke(p1: String) = (receiver as BookingScreen).goToSetViaAddress(p1)
}
