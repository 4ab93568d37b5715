/*
 * Binds start on the navigator as a two-argument function owned by PushMessageListener, in the JVM
 * form of a suspend function taking navigation params.
 */
package app.booking.navigation

import app.listener.PushMessageListener
import com.belronex.core.domain.model.DomainNavigationParams
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DeprecationNavigatorRef

/**
 * Arity 2 counts the params and the trailing continuation. Invoke passes both on in order, nulls
 * included, and throws ClassCastException unless the navigator is a PushMessageListener.
 */
class StartRefDeprecation(navigator: DeprecationNavigatorRef) : FunctionReferenceImpl(
    2, navigator, PushMessageListener::class.java, "start",
    "start(Lcom/belronex/core/domain/model/DomainNavigationParams;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), (DomainNavigationParams?, Continuation<Unit>?) -> Any? {
    override fun invoke(p1: DomainNavigationParams?, p2: Continuation<Unit>?): Any? =
        (receiver as PushMessageListener).start(p1, p2)
}
