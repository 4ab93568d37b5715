/*
 * Binds onCreditCardActionsDismissed on the host as a no-argument function owned by
 * FavouritesScreen. Invoke throws ClassCastException if the host is not one.
 */
package app.booking.navigation

import app.intent.FavouritesScreen
import kotlin.jvm.internal.FunctionReferenceImpl
import navigation2.DatePickerNavigatorHost

class OnCreditCardActionsDismissedRefDelivery(host: DatePickerNavigatorHost) : FunctionReferenceImpl(
    0, host, FavouritesScreen::class.java, "onCreditCardActionsDismissed", "onCreditCardActionsDismissed()V", 0
), () -> Unit {
    override fun invoke() = (receiver as FavouritesScreen).onCreditCardActionsDismissed()
}
