/*
 * Plain function that reports dismissed custom fields to the place-booking coordinator.
 */
package app.di2

import navigation2.PlaceBookingCoordinatorImpl

internal class CustomFieldsDismissedRef(private val target: PlaceBookingCoordinatorImpl) :
    () -> Unit {
    override fun invoke() {
        target.onCustomFieldsDismissed()
    }
}
