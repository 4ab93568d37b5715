package app.pelretec

import app.network.NavigationFlows

// This lambda is a wrapper, capturing the ViewModel instance (viewModel)
class OpenRequestAction(
    private val viewModel: DalleLorTripViewModel
) : Function0<Unit> {
    /**
     * A null argument opens the tip flow with no extra arguments.
     */
    override fun invoke() {
        // Directly calls the navigate method on the captured ViewModel's navigator.
        viewModel.navigator.launch(NavigationFlows.tipFlow, null)
    }
}
