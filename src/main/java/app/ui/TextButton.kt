/*
 * A text button drawn from an ActionableTextModel's text, click and enabled flag.
 */
package app.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.ui.components.ActionableTextModel

/** A toolbar's text action. */
@Composable
fun TextButton(modifier: Modifier = Modifier, action: ActionableTextModel) {
    // The full name calls Material's TextButton, not this function of the same name.
    androidx.compose.material.TextButton(onClick = action.onClick, enabled = action.enabled, modifier = modifier) {
        Text(action.text, style = AppTheme.typography.buttonText)
    }
}
