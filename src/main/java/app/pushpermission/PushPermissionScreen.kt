/*
 * Compose UI for the push-notification permission prompt. PushPermissionScreen wraps the view
 * model in the two callback objects and passes them, inside AppTheme, to PushPermissionDialog,
 * which keeps no state and never touches the view model. The dialog is one column: a round icon, a
 * title, a description, then a primary confirm button and a secondary dismiss button, separated by
 * themed spacers.
 */
package app.pushpermission

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.deliveryorder.model.ButtonState
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.theme.AppTheme
import app.ui.PrimaryButton
import app.zalvobex.ButtonSecondary
import com.ralvirex.taxibooker.lataxis.newcastle.R

@Composable
fun PushPermissionScreen(viewModel: PushPermissionViewModel) =
    AppTheme {
        // New callback objects are built on each recomposition, but each only holds the view
        // model, so the buttons behave the same every time.
        PushPermissionDialog(
            onConfirm = RequestPushPermissionFunction(viewModel),
            onDismiss = DismissPushPermissionFunction(viewModel),
        )
    }

@Composable
fun PushPermissionDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Padding comes before background, so the rounded panel is inset by dimen64 from the edges and
    // its content gets no inner padding of its own.
    Column(
        Modifier
            .padding(AppDimens.dimen64)
            .background(
                AppColors.swatch22,
                RoundedCornerShape(6),
            ),
    ) {
        // Clip comes before background, so the white fill is a 128 dp circle rather than a square.
        Box(
            modifier = Modifier
                .size(128.dp, 128.dp)
                .clip(CircleShape)
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // The image is decorative, so contentDescription is null and screen readers skip it;
            // the 68 by 108 dp image sits centred in the circle.
            Image(
                painter = painterResource(R.drawable.ic_notification_permission_prompt),
                contentDescription = null,
                modifier = Modifier.size(68.dp, 108.dp),
            )
        }

        Spacer(Modifier.height(AppDimens.dimen62))

        Text(
            text = stringResource(R.string.push_notif_permission_dialog_title),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            color = AppColors.swatch25,
            style = AppTextStyles.bold.title,
        )

        Spacer(Modifier.height(AppDimens.dimen62))

        Text(
            text = stringResource(R.string.push_notif_permission_dialog_description),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start,
            color = AppColors.swatch25,
            style = AppTextStyles.regular.body,
        )

        Spacer(Modifier.height(AppDimens.dimen63))

        // The callbacks pass straight into ButtonState, so the confirm button runs
        // RequestPushPermissionFunction and the dismiss button below runs
        // DismissPushPermissionFunction.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            buttonState = ButtonState(
                text = stringResource(R.string.push_notif_permission_dialog_confirm),
                onClick = onConfirm,
            ),
        )

        Spacer(Modifier.height(AppDimens.dimen60))

        ButtonSecondary(
            modifier = Modifier.fillMaxWidth(),
            buttonState = ButtonState(
                text = stringResource(R.string.push_notif_permission_dialog_dismiss),
                onClick = onDismiss,
            ),
        )
    }
}
