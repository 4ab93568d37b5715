/*
 * Lays out a screen's content in one full-size column, inset by the screen padding, and uses the
 * same padding value as the gap between children.
 */
package app.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.screenPadding

/** A full screen column with the screen's padding, its items spaced apart. */
@Composable
fun DefaultStaggeredColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // spacedBy puts the gap only between children, not before the first or after the last.
    Column(modifier.fillMaxSize().screenPadding(), verticalArrangement = Arrangement.spacedBy(AppDimens.screenPadding), content = content)
}
