/*
 * Binds goToDeprecationNotice on the navigator as a function of one String, with
 * PushMessageListener as owner; arity 1 matches the descriptor's single parameter.
 */
package app.booking.navigation

import app.listener.PushMessageListener
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DeprecationNavigatorRef

class GoToDeprecationNoticeRefDeprecation(navigator: DeprecationNavigatorRef) : FunctionReferenceImpl(
    1, navigator, PushMessageListener::class.java, "goToDeprecationNotice",
    "goToDeprecationNotice(Ljava/lang/String;)V", 0
), (String) -> Unit {
    override fun invoke(p1: String) = (receiver as PushMessageListener).goToDeprecationNotice(p1)
}
