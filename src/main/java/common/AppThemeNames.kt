/*
 * Each call builds fresh holders from AppTheme, and the colours pass straight through. The two
 * text styles share the theme's body text. Shapes come from a fixed value, not the theme.
 */
package common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColorScheme
import app.theme.AppTheme

/** The theme's colours, text styles and shapes under the names the Pair & Pay search screen calls. */
@Composable
fun appColors(): AppColorScheme = AppTheme.colors

class TextStyleGroup(val body: TextStyle)

class AppTextStyles(val emphasis: TextStyleGroup, val normal: TextStyleGroup)

@Composable
fun appTypography() = AppTheme.typography.bodyText.let {
    /**
     * Emphasis is the body text in SemiBold weight; normal is the body text unchanged.
     */
    AppTextStyles(TextStyleGroup(it.copy(fontWeight = FontWeight.SemiBold)), TextStyleGroup(it))
}

class AppShapes(val card: Shape)

/**
 * Cards always get 8 dp rounded corners.
 */
@Composable
fun appShapes() = AppShapes(RoundedCornerShape(8.dp))
