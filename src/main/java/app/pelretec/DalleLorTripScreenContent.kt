package app.pelretec

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ride.ui.ThanksSummary
import app.ride.ui.TipSummary
import kotlin.jvm.functions.Function2

// Define the lambda wrapper class.
// This class captures the 'uiState' (State<DalleLorTripScreenState>)
// and 'viewModel' (DalleLorTripViewModel) from the enclosing scope.
class DalleLorTripScreenContent(
    private val uiStateHolder: State<DalleLorTripScreenState>,
    private val viewModel: DalleLorTripViewModel
) : Function2<Composer, Int, Unit> {

    // The invoke method contains the logic from the lambda expression
    override fun invoke(composer: Composer, changed: Int) {
        // Bits 0, 1 and 3 equal to 2 mean the inputs are unchanged. Recomposition can then be
        // skipped, but only when the composer allows skipping.
        if (changed and 0xb != 2 || !composer.skipping) {
            // Each branch opens its own replaceable group with a distinct key, so switching
            // tipState replaces the content rather than reusing slots from another state.
            if (readState(uiStateHolder).tipState == TipState.INITIAL) {
                // The INITIAL state and unknown states emit empty groups, so nothing is drawn.
                composer.startReplaceableGroup(-1621821499)
                composer.endReplaceableGroup()
            } else if (readState(uiStateHolder).tipState == TipState.SELECT_TIP) {
                // Each field is read through readState, so recomposition follows every change to
                // the state.
                composer.startReplaceableGroup(-1621821402)
                // Call tipSummary, passing captured UI state and ViewModel callbacks
                TipSummary(
                    driverName = readState(uiStateHolder).driverName,
                    tipAmount = readState(uiStateHolder).currentTipAmount,
                    cardName = readState(uiStateHolder).cardName,
                    date = readState(uiStateHolder).date,
                    dispatchId = readState(uiStateHolder).dispatchId,
                    isLoading = readState(uiStateHolder).isLoadingCapturingTip,
                    onConfirm = ShowConfirmAction(viewModel),
                    onBack = SelectTipAction(viewModel),
                    composer = composer,
                    i = 0
                )
                // This group must close before the next branch is evaluated.
                composer.endReplaceableGroup()
            } else if (readState(uiStateHolder).tipState == TipState.CONFIRM_TIP) {
                // Thanks view: the gratuity action opens the tip flow and dismiss closes the
                // screen.
                composer.startReplaceableGroup(-1621820553)
                // Call thanksSummary, passing captured UI state and ViewModel callbacks
                ThanksSummary(
                    driverName = readState(uiStateHolder).driverName,
                    onGratuityClick = OpenRequestAction(viewModel),
                    onDismissClick = DismissAction(viewModel),
                    composer = composer,
                    i = 0
                )
                // This closes the CONFIRM_TIP group. It pairs with the startReplaceableGroup call
                // above.
                composer.endReplaceableGroup()
            } else {
                // This is a fallback for any other tipState.
                composer.startReplaceableGroup(-1621820128)
                composer.endReplaceableGroup()
            }
        } else {
            // If skipping is true, it skips to the end of the current group (0xb check handles this)
            composer.skipToGroupEnd()
        }
    }
}
