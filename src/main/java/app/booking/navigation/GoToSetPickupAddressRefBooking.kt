/*
 * Binds goToSetPickupAddress on the history coordinator as a no-argument function owned by
 * BookingScreen. Invoke casts the stored receiver before calling it.
 */
package app.booking.navigation

import booking2.BookingScreen
import booking2.HistoryCoordinatorImpl
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToSetPickupAddressRefBooking(coordinator: HistoryCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, BookingScreen::class.java, "goToSetPickupAddress", "goToSetPickupAddress()V", 0
), () -> Unit {
    override fun invoke() = (receiver as BookingScreen).goToSetPickupAddress()
}
