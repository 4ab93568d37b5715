/*
 * Draws an outlined button from a ButtonState, taking its click and text, with a minimum height
 * from the theme's dimensions.
 */
package app.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.deliveryorder.model.ButtonState
import app.theme.AppDimens
import app.theme.AppTheme

/** A screen's second action: [PrimaryButton]'s outlined sibling, its text in the theme's colour. */
@Composable
fun SecondaryButton(modifier: Modifier = Modifier, buttonState: ButtonState) {
    // A loading state disables the button just as a false enabled flag does, so it takes no tap
    // until loading ends.
    OutlinedButton(
        onClick = buttonState.onClick,
        modifier = modifier.heightIn(min = AppDimens.dimen03),
        enabled = buttonState.enabled && !buttonState.isLoading,
    ) {
        Text(buttonState.text, style = AppTheme.typography.buttonText, color = AppTheme.colorScheme.getColorSlot01)
    }
}
