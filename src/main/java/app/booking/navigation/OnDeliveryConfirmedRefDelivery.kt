package app.booking.navigation

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

/**
 * Bound reference to onDeliveryConfirmed, as a suspend function that returns once the step has run.
 */
class OnDeliveryConfirmedRefDelivery(private val host: DatePickerNavigatorHost) : suspend () -> Unit {
    override suspend fun invoke() = (host as FavouritesScreen).onDeliveryConfirmed()
}
