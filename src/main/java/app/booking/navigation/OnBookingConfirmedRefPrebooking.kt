/*
 * Binds onBookingConfirmed on the coordinator with AccountScreen as owner, in the JVM form of a
 * suspend function. Invoke passes the continuation, null included, and returns the target's result
 * unchanged.
 */
package app.booking.navigation

import app.intent.AccountScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.PlaceBookingCoordinatorImpl

class OnBookingConfirmedRefPrebooking(coordinator: PlaceBookingCoordinatorImpl) : FunctionReferenceImpl(
    1, coordinator, AccountScreen::class.java, "onBookingConfirmed",
    "onBookingConfirmed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as AccountScreen).onBookingConfirmed(p1)
}
