/*
 * Binds onBackFromHistoryDetails on the history coordinator as a no-argument function. Invoke
 * casts the stored receiver to BookingScreen and throws ClassCastException otherwise.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class OnBackFromHistoryDetailsRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, BookingScreen::class.java, "onBackFromHistoryDetails", "onBackFromHistoryDetails()V", 0
), () -> Unit {
    override fun invoke() = (receiver as BookingScreen).onBackFromHistoryDetails()
}
