/*
 * Passes the given DomainCard unchanged to goToCreditCardActions on the DestinationViewModelHolder
 * receiver cast as HomeScreen.
 */
package app.di2

import app.intent.HomeScreen
import com.belronex.core.domain.model.payment.DomainCard
import navigation2.DestinationViewModelHolder

class GoToCreditCardActionsRef2(
    private val receiver: DestinationViewModelHolder
) : (DomainCard) -> Unit {
    override fun invoke(params: DomainCard) {
        (receiver as HomeScreen).goToCreditCardActions(params)
    }
}
