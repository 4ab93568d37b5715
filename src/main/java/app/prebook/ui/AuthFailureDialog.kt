/*
 * Renders the dialog card shown when authentication fails for a prebooking payment. A clipped
 * Surface holds either a loading indicator or a centred column with a title, a message, a primary
 * action and a cancel button. The primary button takes its label and its handler from the same
 * null check on onRetryClick. For example, if both optional callbacks are given, the label reads
 * retry and onSelectPaymentMethodClick is never used. The function keeps no state, so callers
 * switch between the loading view and the content view by recomposing with a new isLoading.
 */
package app.prebook.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralvirex.taxibooker.lataxis.newcastle.R

import app.ui.LoadingIndicator
import app.ui.OutlineButton
import app.ui.SquareButton

import app.theme.AppDimens
import app.theme.AppTextStyles

import app.deliveryorder.model.XButtonViewModel

@Composable
fun showAuthFailureDialog(
        onRetryClick: (() -> Unit)? = null,
        onSelectPaymentMethodClick: (() -> Unit)? = null,
        onCancelBookingClick: () -> Unit,
        isLoading: Boolean = false,
    ) {
        // The Surface is clipped to a 20dp rounded shape before wrapContentSize, so the card is
        // sized to its content and keeps rounded corners in both the loading and content states.
        Surface(
            modifier =
                Modifier.clip(RoundedCornerShape(20.dp))
                    .wrapContentSize()
        ) {
            // While loading, none of the text or buttons are composed, so no callback can be
            // invoked until isLoading becomes false.
            if (isLoading) {
                LoadingIndicator(
                    modifier = Modifier.padding(
                        vertical = dimensionResource(R.dimen.padding_large)
                    )
                )
            } else {
                Column( modifier = Modifier
                    .fillMaxWidth().padding(AppDimens.dimen21), horizontalAlignment = Alignment.CenterHorizontally) {

                    Text(
                        text = stringResource(R.string.prebook_authentication_failed_title),
                        style = AppTextStyles.getHeadingStyle().title
                    )

                    Spacer(modifier = Modifier.height(AppDimens.dimen60))

                    Text(
                        text = stringResource(R.string.prebook_authentication_failed_message),
                        style = AppTextStyles.getDisplayStyle().body
                    )

                    Spacer(modifier = Modifier.height(AppDimens.dimen55))

                    // Without a retry action the select-payment action must be given.
                    SquareButton(
                        modifier = Modifier.fillMaxWidth(),
                        model = XButtonViewModel(
                            text = if (onRetryClick != null) stringResource(
                                R.string.retry
                            ) else stringResource(R.string.prebook_authentication_select_payment_method),
                            onClick = onRetryClick ?: onSelectPaymentMethodClick!!
                        )
                    )

                    Spacer(modifier = Modifier.height(AppDimens.dimen55))

                    // Cancel is the one action that cannot be left out, so this button is always
                    // shown whenever the content is visible.
                    OutlineButton(
                        modifier = Modifier.fillMaxWidth(),
                        model = XButtonViewModel(
                            text = stringResource(R.string.prebook_cancel_booking),
                            onClick = onCancelBookingClick
                        )
                    )
                }
            }
        }
}
