package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.BannerState
import app.theme.AppTheme

/** A banner's cell as text: its title, and its subtitle in up to [maxLines] lines (no close button here, whatever [isDismissible]). */
@Composable
fun AlertBanner(
    modifier: Modifier = Modifier,
    model: BannerState,
    maxLines: Int = 2,
    backgroundColor: Color = Color.Transparent,
    isDismissible: Boolean = true,
) {
    Column(modifier.background(backgroundColor)) {
        model.cell.title?.let { Text(it, style = AppTheme.typography.bodyText) }
        model.cell.subtitle?.let { Text(it, style = AppTheme.typography.caption, maxLines = maxLines) }
    }
}
