/*
 * Composes the trip-complete screen: a spinner while the state is loading, then either the tip
 * flow or a booking summary, depending on whether tipping is allowed. State flows one way from
 * viewModel.uiState into the composables, and each user action goes back as a view model call. In
 * the tip flow, dalleLorTripContent lays out fees, driver, tip choices and a send button, while a
 * Shimmer sized to the measured content height wraps DalleLorTripScreenContent. A local flag opens
 * a custom-tip sheet, which closes once an amount is entered.
 */
package app.pelretec

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ButtonState
import tipinput.dialog.CustomTipInputDialog as CustomTipInputSheet
import app.fees.showFeeRows
import app.ride.ui.BookingSummaryContent
import app.ride.ui.RideSummary
import app.ride.ui.RideSummaryHeader
import app.theme.AppTheme
import app.theme.AppDimens.dimen62
import app.theme.AppDimens.dimen64
import app.ui.PaymentDetailModel
import app.ui.PrimaryButton
import app.ui.Shimmer
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Fixed list of four identical fare rows followed by a bold total row.
 */
val paymentDetails = listOf(
    PaymentDetailModel("Fare", "\$32.00"),
    PaymentDetailModel("Fare", "\$32.00"),
    PaymentDetailModel("Fare", "\$32.00"),
    PaymentDetailModel("Fare", "\$32.00"),
    PaymentDetailModel("TOTAL", "\$32.00", bold = true))

/**
 * Four preset tips, each built from a numeric amount, a display label and a true third argument.
 */
val tipOptions = listOf(
    Tip(0.00, "1 CAD",true),
    Tip(1.00, "3 CAD",true),
    Tip(3.00, "5 CAD",true),
    Tip(5.00, "10 CAD",true)
)

@Composable
fun dalleLorTripScreen(viewModel: DalleLorTripViewModel) {

    // Recomposes the screen each time the view model's uiState emits; fields are read through
    // .value.
    val uiState = viewModel.uiState.collectAsState()
    // Remembered across recompositions; set by the custom-tip click and cleared by the sheet's
    // visibility callback or after an amount is entered.
    val showCustomTipSheet = remember { mutableStateOf(false)}
    // Measured height of the content box in pixels, used to size the overlay
    var contentHeight by remember { mutableStateOf(0) }

    AppTheme {

        // While loading, only the spinner is composed, so neither the tip content nor the overlay
        // exists yet.
        if(uiState.value.isLoading){

            // fillMaxSize(0.8f) takes 80% of the available width and height, with dimen64 gaps
            // around the centred spinner.
            Column(modifier = Modifier.fillMaxSize(0.8f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(dimen64))
                CircularProgressIndicator()
                Spacer(modifier = Modifier.height(dimen64))
            }

        } else{
            // The box records its own height in pixels after every layout; writing contentHeight
            // triggers recomposition, so the Shimmer height follows the content.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { contentHeight = it.size.height }
            ) {
                // Keyed on tipState, so the flag is rebuilt on each tipState change; it is true
                // for any state other than SELECT_TIP.
                var isTipDeselected = remember(uiState.value.tipState) {
                    mutableStateOf(uiState.value.tipState != TipState.SELECT_TIP)
                }

                // When tipping is not allowed, the booking summary is shown instead, with back and
                // done actions.
                if(uiState.value.isTipAllowed){

                    dalleLorTripContent(
                        modifier = Modifier.fillMaxWidth().padding(dimen62),
                        uiState = uiState.value,
                        onCustomTipClick = { showCustomTipSheet.value = true },
                        onTipSelected = { viewModel.onTipSelected(it) },
                        onConfirm = { viewModel.onSendTipClick() },
                        onBack = { viewModel.onBackClick() })

                    // Box draws later children on top, so the Shimmer lies over the tip content.
                    // Pixels become dp by dividing by the system display density: for example,
                    // 1200 px at density 3.0 gives 400 dp, and toInt drops any fraction.
                    Shimmer(
                        Modifier.height((contentHeight / Resources.getSystem().displayMetrics.density).toInt().dp),
                        isTipDeselected.value,
                        false
                    ) {
                        DalleLorTripScreenContent(
                            uiState = uiState,
                            viewModel = viewModel
                        )
                    }
                } else {

                    // Positional arguments: modifier, current state, back callback, done callback.
                    BookingSummaryContent(
                        Modifier.fillMaxWidth().padding(dimen62),
                        uiState.value,
                        { viewModel.onBackClick() },
                        { viewModel.onDoneClick() })

                }
            }

        }

        // Composed outside the loading branch, so once the flag is set the sheet shows whatever
        // the loading state.
        if (showCustomTipSheet.value)  {
            // Keyed on the remembered flag object, so the same visibility lambda is kept across
            // recompositions; the last lambda forwards the amount before closing the sheet.
            CustomTipInputSheet("",
                remember(showCustomTipSheet) { { visible: Boolean -> showCustomTipSheet.value = visible } },
                { amount -> viewModel.onCustomTipEntered(amount); showCustomTipSheet.value = false })
        }

    }
}


/**
 * Holds no state of its own; every action goes out through the callbacks.
 */
@Composable
internal fun dalleLorTripContent(modifier: Modifier = Modifier,
                                uiState: DalleLorTripScreenState,
                                onCustomTipClick: () -> Unit,
                                onTipSelected: (Tip) -> Unit,
                                onConfirm : () -> Unit,
                                onBack : () -> Unit) {
    // Scrolls so that long fee lists fit inside the padded column.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        RideSummaryHeader(
            Modifier.align(Alignment.End),
            stringResource(id = R.string.ride_summary_trip_complete),
            onBack)

        Spacer(modifier = Modifier.height(dimen62))

        // A null explanation list stays null, and null entries inside it are dropped.
        showFeeRows(fees = uiState.paymentDetailList,
            extraFees = uiState.howFeesWorkExplanation?.filterNotNull())

        Spacer(modifier = Modifier.height(dimen62))

        // Tip taps go to onTipSelected, and the custom-tip entry goes to onCustomTipClick.
        RideSummary(driverName = uiState.driverName,
        driverPhotoUrl = uiState.driverImageUrl,
        tips = uiState.tipsList,
        amount = uiState.currentTipAmount,
        cardDigits =  uiState.cardIcon,
        cardName = uiState.cardName,
        cardExpiry = uiState.bankStatementText,
        onTipClick = onTipSelected,
        onCustomTipClick = onCustomTipClick)

        Spacer(modifier = Modifier.height(dimen62))

        // Enabled only when the state allows sending; a click runs onConfirm.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth() ,
            buttonState = ButtonState(
                text = stringResource(id = R.string.ride_summary_send_tip),
                enabled = uiState.isSendTipButtonEnabled,
                onClick = onConfirm
            ))
    }

}
