/*
 * Forwards each call to AccountScreen.dismissPaymentSelector with no arguments.
 */
package app.di2

import app.intent.AccountScreen

class DismissPaymentSelectorAdapter(private val screen: AccountScreen) : () -> Unit {
    override fun invoke() {
        screen.dismissPaymentSelector()
    }
}
