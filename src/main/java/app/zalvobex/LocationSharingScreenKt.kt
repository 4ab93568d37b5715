/*
 * Lays out a centered prompt asking whether to share location: a heading, a divider, an
 * explanatory body text, then allow and deny buttons stacked at full width. The screen holds no
 * state, and each button only calls its matching callback, so the caller decides what happens.
 * Button labels default to string resources but can be overridden.
 */
package app.zalvobex

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.ui.PrimaryButton
import app.theme.AppDimens
import app.theme.AppTextStyles
import app.deliveryorder.model.ButtonState

/**
 * Location sharing screen.
 */
@Composable
fun LocationSharingScreen(
    allowShareLocationOnClick: () -> Unit,
    denyShareLocationOnClick: () -> Unit,
    allowText: String = stringResource(
        id = R.string.ride_tracking_location_sharing_screen_share_location_button,
    ),
    denyText: String = stringResource(
        id = R.string.ride_tracking_location_sharing_screen_stop_sharing_location_button,
    ),
) {
    // Filling the width lets CenterHorizontally center the two texts, which take only their own
    // width.
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.ride_tracking_location_sharing_screen_title),
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.headingStyle,
        )

        Spacer(modifier = Modifier.height(AppDimens.paddingContent))

        // Equal spacers above and below keep the divider midway between title and body.
        Divider()

        Spacer(modifier = Modifier.height(AppDimens.paddingContent))

        Text(
            text = stringResource(R.string.ride_tracking_location_sharing_screen_text),
            color = MaterialTheme.colors.onSurface,
            style = AppTextStyles.bodyStyle,
        )

        // The larger gap sets the explanation apart from the actions.
        Spacer(modifier = Modifier.height(AppDimens.paddingContentLarge))

        // The allow action gets the primary style as the emphasized choice, while the deny button
        // below uses the secondary style.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(1f),
            buttonState = ButtonState(
                text = allowText,
                onClick = allowShareLocationOnClick,
            ),
        )

        Spacer(modifier = Modifier.height(AppDimens.paddingContentLarge))

        ButtonSecondary(
            modifier = Modifier.fillMaxWidth(1f),
            buttonState = ButtonState(
                text = denyText,
                onClick = denyShareLocationOnClick,
            ),
        )
    }
}
