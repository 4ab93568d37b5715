/*
 * Handles an event from the pickup address fragment by logging a dismiss-dialog analytics event
 * through the pickup view model, without suspending the caller.
 */
package app.pickup

import analytics.DismissDialogEvent
import com.belronex.passengerapp.presentation.base.trackAsync
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import app.network.Event

class PickupAddressDialogCallback(private val fragment: PickupAddressFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The cast throws if the value is not an Event; its content is never read.
        p1 as Event<*>
        val pickupViewModel = PickupAddressFragment.viewModelOf(fragment).pickupViewModel
        pickupViewModel.trackAsync(pickupViewModel.trackAnalytics, DismissDialogEvent)
    }
}
