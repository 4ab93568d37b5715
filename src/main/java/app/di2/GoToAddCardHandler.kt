package app.di2

import payment.PaymentNavigatorImpl

/**
 * The list's add-card row, through the manage-payment-methods navigator.
 */
class GoToAddCardHandler(private val receiver: PaymentNavigatorImpl) : () -> Unit {
    override fun invoke() = receiver.goToAddCard()
}
