package app.pelretec

// Class implementing the lambda for handling 'Confirm Tip' button click
class ConfirmTipAction(
    private val viewModel: DalleLorTripViewModel
) : Function0<Unit> {
    override fun invoke() {
        // Update the UI state to move to the confirmation phase
        val uiStateFlow = viewModel.uiStateFlow
        // This compare-and-set loop retries until no concurrent writer has changed the state, so
        // other fields are never lost.
        while (true) {
            val currentState = uiStateFlow.value
            // Change tipState to CONFIRM_TIP
            val newState = currentState.copy(tipState = TipState.CONFIRM_TIP)
            if (uiStateFlow.compareAndSet(currentState, newState)) break
        }
    }
}
