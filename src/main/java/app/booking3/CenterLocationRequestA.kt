package app.booking3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Centers the map on the current location (onCenterLocationRequested).
 */
class CenterLocationRequestA(
    private val viewModel: BookingViewModel
) : () -> Unit {

    /**
     * Launched in viewModelScope, so centering is cancelled when the view model is cleared.
     */
    override fun invoke() {
        viewModel.viewModelScope.launch { CenterLocationCoroutine(viewModel).run() }
    }
}
