/*
 * Casts the DestinationViewModelHolder receiver to HomeScreen and calls its goToAddCreditCard each
 * time it is invoked.
 */
package app.di2

import app.intent.HomeScreen
import navigation2.DestinationViewModelHolder

class GoToAddCreditCardRef(
    private val receiver: DestinationViewModelHolder
) : () -> Unit {
    override fun invoke() {
        (receiver as HomeScreen).goToAddCreditCard()
    }
}
