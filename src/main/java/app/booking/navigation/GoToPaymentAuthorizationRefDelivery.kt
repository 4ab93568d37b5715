/*
 * Binds goToPaymentAuthorization on the host as a two-argument function owned by FavouritesScreen.
 */
package app.booking.navigation

import app.intent.FavouritesScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DatePickerNavigatorHost

class GoToPaymentAuthorizationRefDelivery(host: DatePickerNavigatorHost) : FunctionReferenceImpl(
    2, host, FavouritesScreen::class.java, "goToPaymentAuthorization",
    "goToPaymentAuthorization(Ljava/lang/String;Ljava/lang/String;)V", 0
), (String?, String?) -> Unit {
    /**
     * Both strings may be null and reach the target in the same order; arity 2 matches the
     * descriptor's two parameters.
     */
    override fun invoke(p1: String?, p2: String?) = (receiver as FavouritesScreen).goToPaymentAuthorization(p1, p2)
}
