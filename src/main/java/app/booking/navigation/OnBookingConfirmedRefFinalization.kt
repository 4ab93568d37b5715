/*
 * Binds onBookingConfirmed on the holder, owned by HomeScreen, in the JVM form of a suspend
 * function. Invoke passes the continuation through and returns the target's result.
 */
package app.booking.navigation

import app.intent.HomeScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DestinationViewModelHolder

class OnBookingConfirmedRefFinalization(holder: DestinationViewModelHolder) : FunctionReferenceImpl(
    1, holder, HomeScreen::class.java, "onBookingConfirmed",
    "onBookingConfirmed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as HomeScreen).onBookingConfirmed(p1)
}
