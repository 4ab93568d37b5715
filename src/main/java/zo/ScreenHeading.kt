package zo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A sheet's heading (the tip sheet's title): the text in the theme's title style, over the full width of its row. */
@Composable
fun ScreenContent(title: String, modifier: Modifier = Modifier) {
    Text(title, modifier, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
}
