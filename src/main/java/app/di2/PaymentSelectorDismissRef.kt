/*
 * Casts the DestinationViewModelHolder receiver to HomeScreen and calls dismissPaymentSelector
 * each time it is invoked.
 */
package app.di2

import app.intent.HomeScreen
import navigation2.DestinationViewModelHolder

class PaymentSelectorDismissRef(
    private val receiver: DestinationViewModelHolder
) : () -> Unit {
    override fun invoke() {
        (receiver as HomeScreen).dismissPaymentSelector()
    }
}
