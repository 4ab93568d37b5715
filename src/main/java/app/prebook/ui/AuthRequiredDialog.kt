/*
 * Renders the dialog card that asks the user to authenticate their card for a prebooking. It uses
 * the same rounded Surface and loading switch as the authentication-failure dialog. Unlike that
 * dialog, both callbacks are required and isLoading has no default, so every caller must supply
 * all three. The content is a centred column with a title and message from string resources,
 * followed by an authenticate button and a cancel button. The function holds no state and reflects
 * its parameters on each recomposition.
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
fun showAuthRequiredDialog(
    onAuthorizeCardClick: () -> Unit,
    onCancelBookingClick: () -> Unit,
    isLoading: Boolean
) {
    Surface(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .wrapContentSize()) {

        // The loading branch replaces the whole column, so neither button can be pressed while
        // loading is shown.
        if (isLoading) {
            LoadingIndicator(
                modifier = Modifier.padding(vertical = dimensionResource(R.dimen.padding_large)))
        } else {
            // Padding comes after fillMaxWidth, so the text and buttons are inset inside the full
            // width of the card instead of narrowing the card.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.dimen21),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.prebook_authentication_required),
                    style = AppTextStyles.getHeadingStyle().title)

                Spacer(modifier = Modifier.height(AppDimens.dimen60))

                Text(
                    text = stringResource(R.string.prebook_bank_requested_authentication),
                    style = AppTextStyles.getDisplayStyle().body
                )

                Spacer(modifier = Modifier.height(AppDimens.dimen55))

                // The filled button carries the main action and the outline button below it
                // carries cancellation, the same order used in the other prebook dialogs.
                SquareButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    model = XButtonViewModel(
                        text = stringResource(R.string.prebook_authenticate_card),
                        onClick = onAuthorizeCardClick
                    )
                )
                Spacer(modifier = Modifier.height(AppDimens.dimen55))

                OutlineButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    model = XButtonViewModel(
                        text = stringResource(R.string.prebook_cancel_booking),
                        onClick = onCancelBookingClick
                    )
                )
            }
        }
    }
}
