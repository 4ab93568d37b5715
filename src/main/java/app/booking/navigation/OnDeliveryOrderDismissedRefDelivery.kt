package app.booking.navigation

import app.intent.FavouritesScreen
import navigation2.DatePickerNavigatorHost

/**
 * Bound reference to onDeliveryOrderDismissed, as a suspend function that returns once the step has run.
 */
class OnDeliveryOrderDismissedRefDelivery(private val host: DatePickerNavigatorHost) : suspend () -> Unit {
    override suspend fun invoke() = (host as FavouritesScreen).onDeliveryOrderDismissed()
}
