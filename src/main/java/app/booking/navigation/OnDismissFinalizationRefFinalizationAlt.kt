/*
 * Builds the same reference as OnDismissFinalizationRefFinalization, with the same owner, name,
 * descriptor and arity. Invoke passes the continuation to onDismissFinalization and returns its
 * result unchanged.
 */
package app.booking.navigation

import app.intent.HomeScreen
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DestinationViewModelHolder

class OnDismissFinalizationRefFinalizationAlt(holder: DestinationViewModelHolder) : FunctionReferenceImpl(
    1, holder, HomeScreen::class.java, "onDismissFinalization",
    "onDismissFinalization(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as HomeScreen).onDismissFinalization(p1)
}
