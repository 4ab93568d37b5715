package app.di2

import com.belronex.core.domain.model.payment.DomainCard
import payment.AddressSearchFragment
import payment.PaymentNavigator

/**
 * The card is passed through unchanged; the fragment must implement PaymentNavigator.
 */
class GoToCreditCardActionsRef(private val receiver: AddressSearchFragment) {
    operator fun invoke(card: DomainCard) = (receiver as PaymentNavigator).goToCreditCardActions(card)
}
