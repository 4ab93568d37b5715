package app.theme

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Short names for three presets, read once when the object is first used.
 */
object AppTextStyles {
    val displayStyle = TypographyPresets.displayStyle
    val headingStyle = TypographyPresets.headingStyle
    val bodyStyle = TypographyPresets.bodyStyle
    val headlineLarge = displayStyle

    /** The weights of the body, title, subtitle and caption sizes. */
    class Weighted(weight: FontWeight) {
        val body = bodyStyle.copy(fontWeight = weight)
        val title = headingStyle.copy(fontWeight = weight)
        val subtitle = bodyStyle.copy(fontSize = 14.sp, fontWeight = weight)
        val caption = TypographyPresets.captionStyle.copy(fontWeight = weight)
        val label = subtitle
        /** The rows of prices and what they show. */
        val displayStyle = body
    }

    val bold = Weighted(FontWeight.Bold)
    val regular = Weighted(FontWeight.Normal)
}
