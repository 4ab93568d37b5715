/*
 * Suspends on onPaymentAuthorizationError, called on the DatePickerNavigatorHost viewed as a
 * FavouritesScreen.
 */
package app.di2

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class PaymentAuthorizationErrorRef(private val receiver: DatePickerNavigatorHost) {
    suspend operator fun invoke() = (receiver as FavouritesScreen).onPaymentAuthorizationError()
}
