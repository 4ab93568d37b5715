/*
 * Turns a string into a RowScope composable lambda that shows it as Text.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun DropdownMenuItemText(text: String): @Composable RowScope.() -> Unit = {
    Text(text = text)
}
