/*
 * Turns a list of action items into a row of text buttons, one per item in list order, each
 * following its item's enabled flag; an empty list gives an empty row.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.deliveryorder.model.ActionItem
import app.theme.AppTheme

/** A row of actions, each its icon over its text; with [shouldEquallyDistributeWeight] they share the width equally. */
@Composable
fun ButtonRow(
    modifier: Modifier = Modifier,
    actions: List<ActionItem>,
    shouldEquallyDistributeWeight: Boolean = false,
) {
    Row(modifier = modifier) {
        // weight(1f) can be used on each button because this lambda runs in RowScope, so with
        // equal distribution every button gets the same share of the width.
        actions.forEach { action ->
            TextButton(
                onClick = action.onClick,
                enabled = action.config.enabled,
                modifier = if (shouldEquallyDistributeWeight) Modifier.weight(1f) else Modifier,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // With a null content description the icon is skipped by accessibility
                    // services, and the text below it carries the meaning.
                    Icon(painterResource(action.icon), contentDescription = null)
                    Text(action.text, style = AppTheme.typography.buttonText)
                }
            }
        }
    }
}
