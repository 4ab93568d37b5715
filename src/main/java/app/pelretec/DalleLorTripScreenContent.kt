package app.pelretec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ride.ui.ThanksSummary
import app.ride.ui.TipSummary

/**
 * What shows over the ride's summary for the tip's state: nothing while a tip is chosen; once sent, its summary to
 * confirm (confirm pays it, back goes on choosing); once paid, the thanks (a tip for the app, or dismiss).
 */
@Composable
fun DalleLorTripScreenContent(uiState: State<DalleLorTripScreenState>, viewModel: DalleLorTripViewModel) {
    val state = uiState.value
    when (state.tipState) {
        TipState.SELECT_TIP -> Unit
        TipState.CONFIRM_TIP -> TipSummary(
            driverName = state.driverName,
            tipAmount = state.currentTipAmount,
            cardName = state.cardName,
            date = state.date,
            dispatchId = state.dispatchId,
            isLoading = state.isLoadingCapturingTip,
            onConfirm = ShowConfirmAction(viewModel),
            onBack = SelectTipAction(viewModel),
        )
        TipState.THANK_YOU -> ThanksSummary(
            driverName = state.driverName,
            onGratuityClick = OpenRequestAction(viewModel),
            onDismissClick = DismissAction(viewModel),
        )
    }
}
