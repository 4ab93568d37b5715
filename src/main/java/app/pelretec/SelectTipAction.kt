package app.pelretec

// Class implementing the lambda, capturing the DalleLorTripViewModel as a constructor parameter
class SelectTipAction(
    private val viewModel: DalleLorTripViewModel
) : Function0<Unit> {
    override fun invoke() {
        val uiStateFlow = viewModel.uiStateFlow
        // The retry loop only changes tipState, which sends the screen back to the summary, and
        // keeps every other field.
        while (true) {
            val currentState = uiStateFlow.value
            // Transition the UI state to SELECT_TIP
            val newState = currentState.copy(tipState = TipState.SELECT_TIP)
            // Atomically attempt to set the new state, retrying if the current state changed in the meantime
            if (uiStateFlow.compareAndSet(currentState, newState)) {
                break
            }
        }
    }
}
