package app.di2

import payment.PaymentNavigatorImpl
import payment.PaymentNavigator

/**
 * Closes the manage-payment-methods flow, through its navigator.
 */
class PaymentMethodsDismissRef(private val receiver: PaymentNavigatorImpl) : () -> Unit {
    override operator fun invoke() = (receiver as PaymentNavigator).onPaymentMethodsDismiss()
}
