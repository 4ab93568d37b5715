/*
 * Turns a dialog effect event from the pickup address fragment into the pickup mode and runs the
 * current-location handling for it on the main thread. The effect is applied only when the event
 * has content, the sheet mode's ordinal is zero and the pickup view model has no rating request.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import app.dialog2.DialogEffect
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupStateCallback(private val fragment: PickupAddressFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Null content ends handling here, while content of another type makes the cast throw.
        val dialogEffect = (p1 as Event<*>).content() as DialogEffect?
        if (dialogEffect != null) {
            val viewModel = PickupAddressFragment.viewModelOf(fragment)
            // Only handled while the sheet is in its first mode
            if (viewModel.sheetMode.ordinal == 0) {
                val pickupViewModel = viewModel.pickupViewModel
                // A pending rating request blocks the effect, so the pickup mode stays unchanged.
                if (pickupViewModel.ratingRequest == null) {
                    pickupViewModel.pickupMode = dialogEffect
                    // The handler is launched on Dispatchers.Main, after the pickup mode has
                    // already been set.
                    pickupViewModel.viewModelScope.launch(Dispatchers.Main) {
                        CurrentLocationEventSuspend(dialogEffect, pickupViewModel)
                    }
                }
            }
        }
    }
}
