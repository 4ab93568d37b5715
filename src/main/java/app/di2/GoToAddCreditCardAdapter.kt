/*
 * Forwards each call to AccountScreen.goToAddCreditCard with no arguments.
 */
package app.di2

import app.intent.AccountScreen

class GoToAddCreditCardAdapter(private val screen: AccountScreen) : () -> Unit {
    override fun invoke() {
        screen.goToAddCreditCard()
    }
}
