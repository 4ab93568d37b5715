package payment

import com.belronex.core.domain.model.payment.DomainCard

/** Where the manage-payment-methods list leads: adding a card, a card's actions, and out of the flow. */
interface PaymentNavigator {
    fun goToAddCard()
    fun goToCreditCardActions(card: DomainCard)
    fun onPaymentMethodsDismiss()
    fun onAddCardDismiss()
}
