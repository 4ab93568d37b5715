package app.di2

import payment.AddressSearchFragment
import payment.PaymentNavigator

/**
 * Calling throws ClassCastException unless the fragment also implements PaymentNavigator.
 */
class PaymentMethodsDismissRef(private val receiver: AddressSearchFragment) {
    operator fun invoke() = (receiver as PaymentNavigator).onPaymentMethodsDismiss()
}
