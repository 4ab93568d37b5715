/*
 * Binds goBack on the coordinator as a no-argument function. The base class stores the receiver,
 * the owner AccountScreen, the name and the descriptor.
 */
package app.booking.navigation

import app.intent.AccountScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

class GoBackRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    0, coordinator, AccountScreen::class.java, "goBack", "goBack()V", 0
), () -> Unit {
    override fun invoke() = (receiver as AccountScreen).goBack()
}
