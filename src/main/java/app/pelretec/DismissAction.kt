package app.pelretec

// Class implementing the lambda for dismiss clicks
class DismissAction(
    private val viewModel: DalleLorTripViewModel
) : Function0<Unit> {
    override fun invoke() {
        // This action shares the dismissal path with the DismissClickRef classes.
        viewModel.onDismissClick()
    }
}
