/*
 * Binds goToPairing on the coordinator as a function of one continuation, matching the descriptor.
 * Invoke hands the continuation, null included, to the target and returns its result.
 */
package app.booking.navigation

import app.intent.AccountScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

class GoToPairingRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, AccountScreen::class.java, "goToPairing",
    "goToPairing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as AccountScreen).goToPairing(p1)
}
