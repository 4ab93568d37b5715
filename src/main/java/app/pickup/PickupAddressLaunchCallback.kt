/*
 * Handles an event from the pickup address fragment by starting an address search in the
 * background, scoped to the address view model.
 */
package app.pickup

import addresssearch.AddressSearchCoroutine
import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupAddressLaunchCallback(private val fragment: PickupAddressFragment) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        p1 as Event<*>
        val viewModel = PickupAddressFragment.viewModelOf(fragment)
        val addressViewModel = viewModel.addressViewModel
        // A search in this scope is cancelled when the address view model is cleared, and the IO
        // dispatcher keeps it off the main thread.
        addressViewModel.viewModelScope.launch(Dispatchers.IO) {
            AddressSearchCoroutine(addressViewModel)
        }
    }
}
