package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.deliveryorder.model.ButtonState
import app.theme.AppTheme

/**
 * A text-only button for a screen's secondary action, such as deleting what the screen shows; its
 * text in [textFontColor]. [iconTint] is for a button that carries an icon (a ButtonState has none).
 */
@Composable
fun ActionTextButton(modifier: Modifier = Modifier, button: ButtonState, textFontColor: Color, iconTint: Color) {
    androidx.compose.material.TextButton(onClick = button.onClick, enabled = button.enabled && !button.isLoading, modifier = modifier) {
        Text(button.text, color = textFontColor, style = AppTheme.typography.buttonText)
    }
}
