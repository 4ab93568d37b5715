/*
 * Casts the DatePickerNavigatorHost to FavouritesScreen and awaits its
 * onPaymentAuthorizationDismissed call.
 */
package app.di2

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class PaymentAuthorizationDismissedSuspendRef(private val receiver: DatePickerNavigatorHost) {
    suspend operator fun invoke() = (receiver as FavouritesScreen).onPaymentAuthorizationDismissed()
}
