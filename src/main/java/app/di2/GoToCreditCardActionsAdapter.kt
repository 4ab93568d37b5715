/*
 * Passes the DomainCard unchanged to AccountScreen.goToCreditCardActions and returns nothing.
 */
package app.di2

import app.intent.AccountScreen
import com.belronex.core.domain.model.payment.DomainCard

class GoToCreditCardActionsAdapter(private val screen: AccountScreen) : (DomainCard) -> Unit {
    override fun invoke(p1: DomainCard) {
        screen.goToCreditCardActions(p1)
    }
}
