package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme.AppTheme
import app.ui.components.CellModel

/** A cell of information: its header (the model's title) over its value (the subtitle), with a divider below if asked. */
@Composable
fun InfoCell(
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.labelStyle,
    valueStyle: TextStyle = AppTheme.typography.valueStyle,
    model: CellModel,
    showHeader: Boolean = true,
    showDivider: Boolean = true,
) {
    Column(modifier = modifier) {
        if (showHeader) model.title?.let { Text(text = it, style = style, color = AppTheme.colors.labelTitle) }
        model.subtitle?.let { Text(text = it, style = valueStyle, color = AppTheme.colors.textPrimary) }
        if (showDivider) Divider(color = AppTheme.colors.divider)
    }
}
