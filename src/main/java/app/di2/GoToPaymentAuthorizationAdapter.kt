/*
 * Passes both nullable strings, in order, to SearchScreen.goToPaymentAuthorization; nulls are
 * forwarded without checks.
 */
package app.di2

import app.intent.SearchScreen

class GoToPaymentAuthorizationAdapter(private val screen: SearchScreen) : (String?, String?) -> Unit {
    override fun invoke(p1: String?, p2: String?) {
        screen.goToPaymentAuthorization(p1, p2)
    }
}
