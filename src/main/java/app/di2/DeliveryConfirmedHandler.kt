/*
 * Suspending invoke that forwards to onDeliveryConfirmed on DatePickerNavigatorHost.
 */
package app.di2

import navigation2.DatePickerNavigatorHost

class DeliveryConfirmedHandler(private val receiver: DatePickerNavigatorHost) {
    suspend fun invoke() = receiver.onDeliveryConfirmed()
}
