package app.di2

import com.belronex.core.domain.model.payment.DomainCard
import payment.PaymentNavigatorImpl
import payment.PaymentNavigator

/**
 * The card is passed through unchanged to the manage-payment-methods navigator.
 */
class GoToCreditCardActionsRef(private val receiver: PaymentNavigatorImpl) : (DomainCard) -> Unit {
    override operator fun invoke(card: DomainCard) = (receiver as PaymentNavigator).goToCreditCardActions(card)
}
