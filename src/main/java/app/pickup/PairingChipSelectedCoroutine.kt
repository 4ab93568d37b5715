/*
 * Sends the pairing chip analytics event, then runs the pairing chip action.
 */
package app.pickup

import analytics.PairingChipEvent
import com.belronex.passengerapp.presentation.base.trackSuspend

suspend fun PickupViewModel.pairingChipSelected() {
    trackSuspend(trackAnalytics, PairingChipEvent)
    pairingChipAction()
}
