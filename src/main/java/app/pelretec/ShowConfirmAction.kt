package app.pelretec

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// This class encapsulates the logic for the lambda, capturing the ViewModel
class ShowConfirmAction(
    // The ViewModel is captured as a constructor argument
    private val viewModel: DalleLorTripViewModel
) : Function0<Unit> {

    // The invoke method contains the code that was inside the lambda
    override fun invoke() {
        // 1. Update the UI state flow to show a loading indicator
        val uiStateFlow = viewModel.uiStateFlow
        // The loading flag is set before the capture is launched, so the UI shows loading even if
        // the capture finishes immediately.
        while (true) {
            val oldState = uiStateFlow.value
            // Create the new state, setting isLoadingCapturingTip to true
            val newState = oldState.copy(isLoadingCapturingTip = true)

            // Attempt to set the new state atomically. If successful, break the loop.
            if (uiStateFlow.compareAndSet(oldState, newState)) {
                // The capture runs on the Default dispatcher inside viewModelScope, so it is
                // cancelled when the view model is cleared.
                break
            }
        }

        // 2. Launch a new coroutine to capture the tip
        // Note: The logic uses viewModel.viewModelScope for the lifecycle-aware coroutine.
        viewModel.viewModelScope.launch(
            context = Dispatchers.Default,
            block = {
                viewModel.captureTip()
            }
        )
    }
}
