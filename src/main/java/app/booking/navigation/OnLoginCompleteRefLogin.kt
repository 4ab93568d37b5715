/*
 * Binds onLoginComplete on the flow implementation, with the NavigationFlow interface as owner, in
 * the JVM form of a suspend function. Invoke passes the continuation on and returns the result.
 */
package app.booking.navigation

import app.navigation2.NavigationFlow
import app.navigation2.NavigationFlowImpl
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class OnLoginCompleteRefLogin(flow: NavigationFlowImpl) : FunctionReferenceImpl(
    1, flow, NavigationFlow::class.java, "onLoginComplete",
    "onLoginComplete(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
), (Continuation<Unit>?) -> Any? {
    override fun invoke(p1: Continuation<Unit>?): Any? = (receiver as NavigationFlow).onLoginComplete(p1)
}
