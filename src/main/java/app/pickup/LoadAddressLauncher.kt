/*
 * Starts the address load: invoking it launches PickupAddressLoadCoroutine on the main dispatcher
 * in the view model's scope, which calls load.
 */
package app.pickup

import androidx.lifecycle.viewModelScope
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadAddressLauncher(
    private val viewModel: PickupAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Main, block = PickupAddressLoadCoroutine(viewModel))
    }
}
