/*
 * Binds onCreditCardActionsDismissed on the holder as a no-argument function owned by HomeScreen.
 * Invoke throws ClassCastException if the holder is not one.
 */
package app.booking.navigation

import app.intent.HomeScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DestinationViewModelHolder

class OnCreditCardActionsDismissedRefFinalization(holder: DestinationViewModelHolder) : FunctionReferenceImpl(
    0, holder, HomeScreen::class.java, "onCreditCardActionsDismissed", "onCreditCardActionsDismissed()V", 0
), () -> Unit {
    override fun invoke() = (receiver as HomeScreen).onCreditCardActionsDismissed()
}
