/*
 * Draws a text-only button whose text colour follows its pressed state, by owning the interaction
 * source it hands to TextButton and reading presses back from it.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.deliveryorder.model.ButtonState
import app.theme.AppTheme

/** A button drawn as a link: its text alone, in [textColor], in [pressedTextColor] while pressed. */
@Composable
fun LinkButton(modifier: Modifier = Modifier, buttonState: ButtonState, pressedTextColor: Color, textColor: Color) {
    // remember keeps one source across recompositions; a new source each time would lose track of
    // a press in progress.
    val interaction = remember { MutableInteractionSource() }
    val pressed = interaction.collectIsPressedAsState().value
    // The same interaction source must go to TextButton, or the pressed state read above would
    // never change.
    TextButton(onClick = buttonState.onClick, modifier = modifier, enabled = buttonState.enabled, interactionSource = interaction) {
        Text(buttonState.text, color = if (pressed) pressedTextColor else textColor, style = AppTheme.typography.buttonText)
    }
}
