package app.booking3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Centers the map on the current location (onCenterLocationRequested).
 */
class CenterLocationRequestB(
    private val viewModel: BookingViewModel
) : () -> Unit {

    /**
     * Tied to viewModelScope, so a pending centering ends when the view model is cleared.
     */
    override fun invoke() {
        viewModel.viewModelScope.launch { CenterLocationCoroutine(viewModel).run() }
    }
}
