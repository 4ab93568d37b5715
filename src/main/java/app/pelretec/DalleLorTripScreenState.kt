/*
 * Immutable state for the trip-complete tip screen, read by dalleLorTripScreen through
 * viewModel.uiState. Every field has a default, so an empty constructor gives a state that is not
 * loading, allows tipping and is waiting for a tip to be selected.
 */
package app.pelretec

import app.content.FeeExplanation
import monetary.MonetaryAmountType as TipType
import app.ui.PaymentDetailModel

data class DalleLorTripScreenState(
    val isLoading: Boolean = false,
    val driverName: String = "",
    val driverImageUrl: String? = null,
    val paymentDetailList: List<PaymentDetailModel>? = null,
    val tipsList: List<Tip>? = null,
    val cardIcon: Int? = null,
    val cardName: String = "",
    val bankStatementText: String? = null,
    val currentTipAmount: String = "",
    val tipType: TipType? = null,
    val isTipAllowed: Boolean = true,
    val isSendTipButtonEnabled : Boolean = false,
    val dispatchId: String = "",
    val date : String = "",
    val tipState : TipState = TipState.SELECT_TIP,
    val isLoadingCapturingTip : Boolean = false,
    val howFeesWorkExplanation: List<FeeExplanation?>? = null
)
