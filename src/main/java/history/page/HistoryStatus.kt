package history.page

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A booking's status as the history's rows show it: a framed label in the status's colour. */
abstract class HistoryStatus(
    private val iconContentDescription: @Composable () -> String,
    private val iconTint: @Composable () -> Color,
) {
    val modifier: Modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp)

    @Composable
    fun label(): String = iconContentDescription()

    @Composable
    fun labelColor(): Color = iconTint()

    @Composable
    fun labelStyle(): TextStyle = AppTheme.typography.caption
}
