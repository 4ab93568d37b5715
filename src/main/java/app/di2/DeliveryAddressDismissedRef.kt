/*
 * A () -> Unit that casts its DatePickerNavigatorHost to FavouritesScreen and calls
 * onDeliveryAddressDismissed, so it can serve as a plain callback.
 */
package app.di2

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

class DeliveryAddressDismissedRef(private val receiver: DatePickerNavigatorHost) : () -> Unit {
    override operator fun invoke() = (receiver as FavouritesScreen).onDeliveryAddressDismissed()
}
