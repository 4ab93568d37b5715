/*
 * Shows booking and payment details in a dialog that fills the window, with a close icon at the
 * top, a scrollable body and a row with cancel and call-driver buttons at the bottom.
 * showDriverSheet opens the dialog, ElnoViaContent stacks the three parts, DriverInfo draws the
 * scrolling body and ActionButtons draws the button row. The callbacks pass down unchanged, and
 * the only state held is the body's scroll position.
 */
package app.zalvobex

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.bookings.model.BookingsDetailsModel
import app.deliveryorder.model.ActionItem
import app.deliveryorder.model.ActionItemConfig
import app.howfees.HowFeesWorkExplanation
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.ui.ButtonRow
import app.ui.PaymentDetailModel
import app.ui.PaymentDetails
import app.util.screenPadding
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Nothing here hides the dialog by itself: tapping the close icon or making a dismiss request both
 * call onDismiss, and the caller must stop showing this composable.
 */
@Composable
fun showDriverSheet(
    title: String?,
    bookingsDetailsModel: BookingsDetailsModel?,
    paymentDetailList: List<PaymentDetailModel>?,
    howFeesWorkExplanation: List<HowFeesWorkExplanation>?,
    onCancelClick: () -> Unit,
    onCallDriverClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // usePlatformDefaultWidth = false removes the platform's default width limit, so the content
    // sets its own width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The full-size Box centres the Surface inside the dialog window.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Only the top corners get sheetCornerRadius; the bottom corners stay square.
            Surface(
                modifier = Modifier,
                shape = RoundedCornerShape(
                    topStart = AppDimens.sheetCornerRadius,
                    topEnd = AppDimens.sheetCornerRadius
                ),
            ) {
                // onDismiss is passed as onBackClick, so the close icon and a dialog dismiss
                // request run the same callback.
                ElnoViaContent(
                    title = title,
                    bookingsDetailsModel = bookingsDetailsModel,
                    paymentDetailList = paymentDetailList,
                    howFeesWorkExplanation = howFeesWorkExplanation,
                    onCancelClick = onCancelClick,
                    onCallDriverClick = onCallDriverClick,
                    onBackClick = onDismiss
                )
            }
        }
    }
}

/**
 * Internal instead of private, so other code in the module can reuse this button row.
 */
@Composable
internal fun ActionButtons(
    modifier: Modifier = Modifier,
    onCancelClick: () -> Unit,
    onCallDriverClick: () -> Unit,
) {
    // Each ActionItem combines a drawable, a string resource, a default ActionItemConfig and its
    // click callback. The list order puts cancel before call driver.
    ButtonRow(
        modifier = modifier,
        actions = listOf(
            ActionItem(
                R.drawable.ic_cancel,
                stringResource(R.string.elnoVia_screen_button_cancel),
                ActionItemConfig(),
                onCancelClick
            ),
            ActionItem(
                R.drawable.ic_driver_call,
                stringResource(R.string.elnoVia_screen_call_driver_button),
                ActionItemConfig(),
                onCallDriverClick
            ),
        ),
        shouldEquallyDistributeWeight = true,
    )
}

@Composable
private fun DriverInfo(
    modifier: Modifier = Modifier,
    title: String?,
    bookingsDetailsModel: BookingsDetailsModel?,
    paymentDetailList: List<PaymentDetailModel>?,
    howFeesWorkExplanation: List<HowFeesWorkExplanation>?,
) {
    // The body scrolls by itself because its parent gives it only the height left over. Long
    // payment details therefore scroll here and do not push the buttons off screen.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // A null title draws no Text, but the spacer below still draws, so the payment details
        // keep the same top gap.
        title?.let {
            Text(
                text = it,
                color = MaterialTheme.colors.onSurface,
                style = AppTextStyles.headlineLarge,
            )
        }
        Spacer(Modifier.height(AppDimens.sectionSpacing))
        // Payment details show only when there is a booking model. The two lists go through as
        // they are, even if they are null.
        bookingsDetailsModel?.let { bookingsValues ->
            PaymentDetails(
                bookingsDetailsModel = bookingsValues,
                paymentDetailList = paymentDetailList,
                howFeesWorkExplanation = howFeesWorkExplanation
            )
        }
    }
}

@Composable
private fun ElnoViaContent(
    modifier: Modifier = Modifier,
    title: String?,
    bookingsDetailsModel: BookingsDetailsModel?,
    paymentDetailList: List<PaymentDetailModel>?,
    howFeesWorkExplanation: List<HowFeesWorkExplanation>?,
    onCancelClick: () -> Unit,
    onCallDriverClick: () -> Unit,
    onBackClick: () -> Unit,
) {
    // wrapContentHeight makes the column as tall as its content instead of filling the whole
    // dialog.
    Column(
        modifier = modifier
            .screenPadding()
            .wrapContentHeight(),
    ) {
        IconButton(onClick = onBackClick, modifier = Modifier.align(Alignment.End)) {
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = "Content Description",
            )
        }
        // weight(1f) gives the body the height that is left after the icon, the spacer and the
        // buttons are measured, so the buttons stay visible at the bottom.
        DriverInfo(
            modifier = Modifier
                .fillMaxWidth(1f)
                .weight(1f),
            title = title,
            bookingsDetailsModel = bookingsDetailsModel,
            paymentDetailList = paymentDetailList,
            howFeesWorkExplanation = howFeesWorkExplanation
        )

        Spacer(Modifier.height(AppDimens.sectionSpacing))

        // The buttons are added last, so they sit under the body and do not scroll with it.
        ActionButtons(
            onCancelClick = onCancelClick,
            onCallDriverClick = onCallDriverClick
        )
    }
}
