/*
 * Accepts any receiver, but it must be a PrebookingDetailsViewModel or the cast throws. It then
 * launches onDestinationAddressSet on Dispatchers.IO in that model's viewModelScope and returns at
 * once.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.selritec.PrebookingDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DestinationAddressSetRef(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        val viewModel = receiver as PrebookingDetailsViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.onDestinationAddressSet() }
    }
}
