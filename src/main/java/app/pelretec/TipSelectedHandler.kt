package app.pelretec

// Define a top-level or imported class to hold the lambda logic.
// This class takes the ViewModel as a constructor argument to access the logic/state.
class TipSelectedHandler(
    private val viewModel: DalleLorTripViewModel
) : Function1<Tip, Unit> {

    // The 'invoke' method is the function body that runs when the lambda is called with a Tip argument.
    override fun invoke(tip: Tip) {

        // 1. Update the selected tip in the ViewModel.
        viewModel.selectedTip = tip
        // 2. Update the in-memory tips list so that only the chosen tip is selected.
        viewModel.tipsList = viewModel.tipsList.map { currentTip ->
            // Select the tip that matches the input parameter 'tip'.
            if (currentTip.name == tip.name) currentTip.withSelected(true) else currentTip.withSelected(false)
        }

        // 3. Update the selected amount based on the tip mode.
        when (viewModel.tipMode) {
            // In SPECIFIC mode the tip's amount is taken as a currency value.
            TipMode.SPECIFIC -> {
                viewModel.selectedAmount = tip.amount
            }
            TipMode.PERCENT -> {
                // In PERCENT mode the amount is a percentage of the fare. For example, 15 on a
                // 42.50 fare gives 6.375, which rounds to 6.38.
                val booking = viewModel.booking
                val pricing = booking?.pricing
                val fare = pricing?.totalPrice

                // With no total price the previous selected amount is kept.
                if (fare != null) {
                    val tipAmount = (tip.amount / 100.0) * fare.toDouble()
                    // Round to two decimal places and update the amount.
                    viewModel.selectedAmount = Math.round(tipAmount * 100.0) / 100.0
                }
            }
            // Other modes leave the amount unchanged.
            else -> { /* do nothing */ }
        }
        // The label is refreshed from selectedAmount, so it stays unchanged when no branch above
        // updated it.
        viewModel.refreshTipLabel(viewModel.selectedAmount)
        viewModel.setCustomTipVisible(override = false)
    }
}
