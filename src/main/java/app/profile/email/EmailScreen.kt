/*
 * Renders the email profile screen. EmailScreen reads state from EmailViewModel, with a default
 * for each LiveData until it emits, and passes plain values to EmailContent. EmailContent lays
 * out, inside a toolbar scaffold, an email field, an optional alert area, an optional resend
 * button and a save button. The alert area shows a full non-dismissible banner when resend is
 * visible; otherwise it shows a confirm icon beside the alert cell's title.
 */
package app.profile.email

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.ralvirex.taxibooker.lataxis.newcastle.R

import app.theme.AppDimens
import app.theme.AppTheme

import app.ui.AlertBanner
import app.ui.FormInputTextField
import app.ui.PrimaryButton
import app.ui.SecondaryButton
import app.ui.ToolbarScaffold

import components.BannerState
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel

@Composable
internal fun EmailScreen(
    viewModel: EmailViewModel
) {

    // Both flags read false until their LiveData first emits, so the scaffold gets false for each
    // on the first frame.
    val isEmailEntriesVisible by viewModel.stateOneVisible.observeAsState(false)
    val isVerificationVisible by viewModel.stateZeroVisible.observeAsState(false)
    val toolbarModel by viewModel.toolbarState.observeAsState(ToolbarModel())
    // alertState and emailFieldState are not observed here; their current values are read through
    // .value where EmailContent is called.
    val alertState = viewModel.alertState
    // Until resendState and saveState emit, each button gets empty text and a click that does
    // nothing.
    val resendState by viewModel.resendState.observeAsState(ButtonState("", onClick = {}))
    val saveState by viewModel.saveState.observeAsState(ButtonState("", onClick = {}))
    val emailFieldState = viewModel.emailFieldState

    AppTheme {
        EmailContent(
            isEmailEntriesVisible,
            isVerificationVisible,
            toolbarModel,
            emailFieldState.value,
            alertState.value,
            resendState,
            saveState
        )
    }

}


@Composable
fun EmailContent(
    isEmailEntriesVisible: Boolean,
    isVerificationVisible: Boolean,
    toolbarModel: ToolbarModel,
    emailField: CouponInputModel,
    alertModel: BannerState?,
    resendState: ButtonState,
    saveState: ButtonState
) {

    // The two visibility flags are passed by position in this order, so swapping them changes
    // which parameter each one reaches.
    ToolbarScaffold(Modifier, false, isVerificationVisible, isEmailEntriesVisible, toolbarModel) {

        Column {

            FormInputTextField(
                Modifier.padding(horizontal = AppDimens.screenPadding),
                true,
                emailField,
                focusRequester = FocusRequester()
            )

            // When alertModel is null, nothing of the alert area is drawn, including its trailing
            // spacer.
            if (alertModel != null) {

                // With resend visible, the whole banner shows with unlimited lines, a transparent
                // background and no dismiss. Otherwise only a confirmation row can appear.
                if (resendState.isVisible) {

                    Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

                    AlertBanner(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = AppDimens.screenPadding),
                        alertModel,
                        maxLines = Int.MAX_VALUE,
                        backgroundColor = Color.Transparent,
                        isDismissible = false
                    )

                } else {

                    val message = alertModel.cell.title
                    // A null title drops the confirmation row, but the section spacer after this
                    // branch is still added.
                    if (message != null) {

                        Spacer(modifier = Modifier.height(AppDimens.confirmationSpacing))

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(horizontal = AppDimens.screenPadding)
                        ) {

                            // A null contentDescription marks the confirm icon as decorative for
                            // accessibility services.
                            Image(
                                painter = painterResource(id = R.drawable.ic_confirm),
                                contentDescription = null
                            )

                            Text(
                                text = message,
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .padding(start = AppDimens.iconTextSpacing),
                                color = MaterialTheme.colors.onSurface,
                                style = AppTheme.typography.bodyText
                            )

                        }
                    }

                }

                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

            }

            // This is the same isVisible flag that chose the banner above, so the full banner and
            // the resend button appear together.
            if (resendState.isVisible) {

                SecondaryButton(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppDimens.screenPadding),
                    resendState
                )

                Spacer(modifier = Modifier.height(AppDimens.sectionSpacing))

            }

            // The save button is drawn in every state, always last in the column.
            PrimaryButton(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppDimens.screenPadding),
                saveState
            )

        }

    }

}
