/*
 * Suspends on onPaymentAuthorizationDismissed, called on the DatePickerNavigatorHost cast to
 * FavouritesScreen.
 */
package app.di2

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class PaymentAuthorizationDismissedRef(private val receiver: DatePickerNavigatorHost) {
    suspend operator fun invoke() = (receiver as FavouritesScreen).onPaymentAuthorizationDismissed()
}
