/*
 * Reacts to a pickup result event whose content is a DismissEvent by starting a marker click
 * coroutine, resetting the address field type, refreshing the fragment's view model and posting a
 * sheet-dismissed state event.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.EmptyAddressFieldType
import result.PickupResult.DismissEvent

class PickupResultCallback(private val fragment: PickupAddressFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Null content skips all handling, while non-null content that is not a DismissEvent makes
        // the cast throw.
        val dismissEvent = (p1 as Event<*>).content() as DismissEvent?
        if (dismissEvent != null) {
            val viewModel = PickupAddressFragment.viewModelOf(fragment)
            // The coroutine runs concurrently, so the reset and refresh below may happen before it
            // does.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                PickupMarkerClickCoroutine(viewModel)
            }
            viewModel.addressFieldType = EmptyAddressFieldType
            viewModel.refresh()
            // postValue hands the event to observers later, on the main thread.
            viewModel.stateEvents.postValue(Event(SheetDismissed))
        }
    }
}
