package app.booking6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

internal class PickupAddressSetHandler(private val viewModel: EditPrebookingViewModel) {
    operator fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val address = when (val r = viewModel.analyticsTracker.fetchAddresses()) {
                is DataResult.Success -> r.data.address
                is DataResult.Error -> return@launch
            }
            // The update runs on the main dispatcher; a failed fetch leaves the booking's pickup as
            // it is.
            viewModel.viewModelScope.launch(Dispatchers.Main) { UpdatePickupCoroutine(viewModel, address)() }
        }
    }
}
