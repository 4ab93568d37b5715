/*
 * An outlined button drawn from a ButtonState, like SecondaryButton, except that the text colour
 * is set as the button's content colour rather than on the text.
 */
package app.zalvobex

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTheme

/** The lesser of two choices: an outlined button with its text, in the theme's colours. */
@Composable
fun ButtonSecondary(modifier: Modifier = Modifier, buttonState: ButtonState) {
    // Loading disables the button just as a false enabled flag does; the minimum height keeps it
    // at the theme's size even with short text.
    OutlinedButton(
        onClick = buttonState.onClick,
        modifier = modifier.heightIn(min = AppDimens.dimen03),
        enabled = buttonState.enabled && !buttonState.isLoading,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colorScheme.getColorSlot01),
    ) {
        Text(buttonState.text, style = AppTheme.typography.buttonText)
    }
}
