/*
 * Renders the main Material button from a ButtonState, with its colours taken from the theme's
 * colour slots and its label swapped for a progress indicator while loading.
 */
package app.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTheme

/**
 * The screens' main action button in the theme's colours: its text when idle, a progress
 * indicator while loading; it can't be pressed while loading or disabled.
 */
@Composable
fun PrimaryButton(modifier: Modifier = Modifier, buttonState: ButtonState) {
    val colors = AppTheme.colorScheme
    // Loading also disables the button, so it takes the disabled colours while the indicator
    // shows, and a second press cannot fire onClick again.
    Button(
        onClick = buttonState.onClick,
        modifier = modifier.heightIn(min = AppDimens.dimen03),
        enabled = buttonState.enabled && !buttonState.isLoading,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colors.getColorSlot01,
            contentColor = colors.getColorSlot11,
            disabledBackgroundColor = colors.getColorSlot05,
            disabledContentColor = colors.getColorSlot02,
        ),
    ) {
        if (buttonState.isLoading) {
            // The indicator uses the same slot as the disabled content colour, because a loading
            // button is always drawn disabled.
            CircularProgressIndicator(Modifier.size(AppDimens.dimen14), color = colors.getColorSlot02, strokeWidth = AppDimens.dimen28)
        } else {
            Text(buttonState.text, style = AppTheme.typography.buttonText)
        }
    }
}
