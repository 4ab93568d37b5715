/*
 * Awaits the delivery-chip analytics event, then runs the view model's delivery-chip action.
 */
package app.pickup

import app.analytics.events.DeliveryChipSelected
import com.belronex.passengerapp.presentation.base.trackSuspend

suspend fun PickupViewModel.DeliveryChipSelectedSuspend() {
    trackSuspend(tracker, DeliveryChipSelected)
    onDeliveryChipSelectedAction()
}
