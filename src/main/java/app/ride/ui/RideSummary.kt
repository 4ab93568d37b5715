/*
 * Compose pieces of the ride summary screen, each stateless and fed with preformatted strings and
 * callbacks. BookingSummaryContent reads the fee list and fee explanations from
 * DalleLorTripScreenState. The tip pieces take the driver name, amount and card as text, and use a
 * generic driver string when the name is blank.
 */
package app.ride.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.Image
import app.deliveryorder.model.ButtonState
import app.fees.showFeeRows
import app.pelretec.DalleLorTripScreenState
import app.theme.AppDimens
import app.theme.appColors
import app.theme.appTypography
import app.ui.PrimaryButton
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The title of the ride's summary, with the way back. */
@Composable
fun RideSummaryHeader(modifier: Modifier, title: String, onBack: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        // The modifier is applied only to the back button, not the column, so callers can place or
        // size that button alone.
        TextButton(onClick = onBack, modifier = modifier) { Text(stringResource(R.string.ride_summary_back)) }
        Text(title, color = appColors().textPrimary, style = appTypography().bold.title)
    }
}

/** The ride's summary where no tip can be given: its prices, and done. */
@Composable
fun BookingSummaryContent(modifier: Modifier, uiState: DalleLorTripScreenState, onBack: () -> Unit, onDone: () -> Unit) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(AppDimens.spacingMedium)) {
        RideSummaryHeader(Modifier, stringResource(R.string.ride_summary_trip_complete), onBack)
        // filterNotNull drops missing explanation entries, while a null explanation list stays
        // null rather than becoming empty.
        showFeeRows(fees = uiState.paymentDetailList, extraFees = uiState.howFeesWorkExplanation?.filterNotNull())
        PrimaryButton(Modifier.fillMaxWidth(), ButtonState(text = stringResource(R.string.ride_summary_done), onClick = onDone))
    }
}

/** The card that pays: its icon, its name and what it is charged. */
@Composable
fun RideSummaryContent(cardDigits: Int?, cardName: String, amount: String, cardExpiry: String?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
        // cardDigits is used as a drawable resource id; when it is null, the row starts at the
        // name.
        cardDigits?.let { Image(painterResource(it), contentDescription = null) }
        // listOfNotNull leaves out a missing expiry, so no stray space follows the name.
        // weight(1f) gives the name the width left over by the icon and amount, pushing the amount
        // to the end.
        Text(listOfNotNull(cardName, cardExpiry).joinToString(" "), Modifier.weight(1f), color = appColors().textPrimary)
        Text(amount, color = appColors().textPrimary, style = appTypography().bold.body)
    }
}

/** The tip to confirm: who gets it, how much, paid by which card, for which ride; confirm pays it. */
@Composable
fun TipSummary(
    driverName: String, tipAmount: String, cardName: String, date: String, dispatchId: String, isLoading: Boolean,
    onConfirm: () -> Unit, onBack: () -> Unit,
) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
        // A blank driver name is replaced by the generic driver string, and the tip amount is
        // appended after a space, outside the resource string.
        Text(stringResource(R.string.ride_summary_driver_gets, driverName.ifBlank { stringResource(R.string.ride_summary_driver) }) + " " + tipAmount,
            color = appColors().textPrimary, style = appTypography().bold.title)
        // Blank card, date or dispatch id values are skipped instead of showing as empty rows.
        listOf(cardName, date, dispatchId).filter { it.isNotBlank() }.forEach { Text(it, color = appColors().textPrimary) }
        PrimaryButton(Modifier.fillMaxWidth(), ButtonState(text = stringResource(R.string.ride_summary_confirm_tip), isLoading = isLoading, onClick = onConfirm))
        // Back is disabled while isLoading, so the confirm step can't be left mid-payment; the
        // confirm button shows its own loading state.
        TextButton(onClick = onBack, enabled = !isLoading) { Text(stringResource(R.string.ride_summary_back)) }
    }
}

/** The tip is paid: thanks, the app's own tips, and done. */
@Composable
fun ThanksSummary(driverName: String, onGratuityClick: () -> Unit, onDismissClick: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppDimens.spacingSmall)) {
        Text(stringResource(R.string.ride_summary_thanks, driverName.ifBlank { stringResource(R.string.ride_summary_driver) }),
            color = appColors().textPrimary, style = appTypography().bold.title)
        // The label is the menu's tip string; what the button opens is decided by onGratuityClick.
        TextButton(onClick = onGratuityClick) { Text(stringResource(R.string.menu_screen_button_tip)) }
        PrimaryButton(Modifier.fillMaxWidth(), ButtonState(text = stringResource(R.string.ride_summary_done), onClick = onDismissClick))
    }
}
