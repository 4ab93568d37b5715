/*
 * Binds goToPaymentAuthorization on the holder as a two-argument function owned by HomeScreen.
 */
package app.booking.navigation

import app.intent.HomeScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DestinationViewModelHolder

class GoToPaymentAuthorizationRefFinalization(holder: DestinationViewModelHolder) : FunctionReferenceImpl(
    2, holder, HomeScreen::class.java, "goToPaymentAuthorization",
    "goToPaymentAuthorization(Ljava/lang/String;Ljava/lang/String;)V", 0
), (String?, String?) -> Unit {
    /**
     * Both nullable strings pass through in order; a holder that is not a HomeScreen throws
     * ClassCastException.
     */
    override fun invoke(p1: String?, p2: String?) = (receiver as HomeScreen).goToPaymentAuthorization(p1, p2)
}
