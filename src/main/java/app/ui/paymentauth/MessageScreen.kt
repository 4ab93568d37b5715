/*
 * Shows a message as a title, a body text and an optional button, emitted straight into the
 * caller's layout, which decides how they are arranged.
 */
package app.ui.paymentauth

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.ui.components.ActionableTextModel
import app.ui.details.DetailsText

/** A message: its title, its text and, when given, one action button. */
@Composable
fun MessageScreen(title: String, details: DetailsText, action: ActionableTextModel? = null) {
    Text(title, style = AppTheme.typography.title)
    Text(details.text, style = AppTheme.typography.body)
    // Without an action no button is drawn.
    if (action != null) {
        Button(onClick = action.onClick, enabled = action.enabled) {
            Text(action.text, style = AppTheme.typography.buttonText)
        }
    }
}
