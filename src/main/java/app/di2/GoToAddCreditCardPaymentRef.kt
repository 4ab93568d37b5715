/*
 * Casts the DatePickerNavigatorHost receiver to FavouritesScreen and calls its goToAddCreditCard
 * each time it is invoked.
 */
package app.di2

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class GoToAddCreditCardPaymentRef(
    private val receiver: DatePickerNavigatorHost
) : () -> Unit {
    override fun invoke() {
        (receiver as FavouritesScreen).goToAddCreditCard()
    }
}
