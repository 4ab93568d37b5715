/*
 * Tracks the partner delivery event, then hands the chosen partner string to the selection
 * handler.
 */
package app.pickup

import analytics.PartnerDeliveryEvent
import com.belronex.passengerapp.presentation.base.trackSuspend

suspend fun PickupViewModel.partnerDeliveryChipSelected(deliveryPartner: String) {
    trackSuspend(trackAnalytics, PartnerDeliveryEvent)
    onDeliveryPartnerSelected(deliveryPartner)
}
