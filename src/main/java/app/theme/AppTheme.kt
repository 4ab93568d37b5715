package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private fun argb(color: Color): Long = color.toArgb().toLong() and 0xFFFFFFFFL

/** The light colour scheme: the first 27 swatches of [AppColors], slot by slot. */
fun lightAppColorScheme() = with(AppColors) {
    AppColorScheme(
        argb(swatch01), argb(swatch02), argb(swatch03), argb(swatch04), argb(swatch05), argb(swatch06),
        argb(swatch07), argb(swatch08), argb(swatch09), argb(swatch10), argb(swatch11), argb(swatch12),
        argb(swatch13), argb(swatch14), argb(swatch15), argb(swatch16), argb(swatch17), argb(swatch18),
        argb(swatch19), argb(swatch20), argb(swatch21), argb(swatch22), argb(swatch23), argb(swatch24),
        argb(swatch25), argb(swatch26), argb(swatch27),
    )
}

val LocalAppColorScheme = staticCompositionLocalOf { lightAppColorScheme() }

val LocalAppColors = LocalAppColorScheme

/** The text sizes of the app: display, heading, body and caption steps. */
object TypographyPresets {
    val displayStyle = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
    val headingStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
    val bodyStyle = TextStyle(fontSize = 16.sp)
    val captionStyle = TextStyle(fontSize = 12.sp)
}

val DefaultAppTypography = with(TypographyPresets) {
    PassengerAppTypography(
        display1 = displayStyle, display2 = displayStyle.copy(fontSize = 24.sp),
        display3 = displayStyle.copy(fontSize = 22.sp), display4 = displayStyle.copy(fontSize = 20.sp),
        heading1 = headingStyle, heading2 = headingStyle.copy(fontSize = 18.sp),
        heading3 = headingStyle.copy(fontSize = 16.sp), heading4 = headingStyle.copy(fontSize = 14.sp),
        buttonText = bodyStyle.copy(fontWeight = FontWeight.SemiBold), subHead = bodyStyle.copy(fontWeight = FontWeight.Medium),
        bodyText = bodyStyle, caption1 = captionStyle, caption2 = captionStyle.copy(fontSize = 10.sp),
    )
}

val AppTypography = staticCompositionLocalOf { DefaultAppTypography }

/**
 * The app's theme: its colour scheme and typography, over Material colours taken from the scheme.
 */
object AppTheme {
    val colorScheme: AppColorScheme
        @Composable get() = LocalAppColorScheme.current

    val typography: PassengerAppTypography
        @Composable get() = AppTypography.current

    /** The colour scheme under the names screens use; the accent colours (the cursor) live in it too. */
    val colors: AppColorScheme
        @Composable get() = LocalAppColorScheme.current
    val accentColors: AppColorScheme
        @Composable get() = LocalAppColorScheme.current
    /** The colours of a notice (its background and text). */
    val infoColors: AppColorScheme
        @Composable get() = LocalAppColorScheme.current

    /** The Material shapes the theme gives, [DefaultPaddings.defaultPadding], and an input box's. */
    val shapes: AppThemeShapes
        @Composable get() = AppThemeShapes(MaterialTheme.shapes)

    /** The brand's colours (the cursor's accent). */
    val brandColors: AppColorScheme
        @Composable get() = LocalAppColorScheme.current

    /** The theme for light or dark; this tree has only the light colour scheme, which both take. */
    @Composable
    operator fun invoke(darkTheme: Boolean, content: @Composable () -> Unit) = invoke(content)

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        val scheme = lightAppColorScheme()
        CompositionLocalProvider(LocalAppColorScheme provides scheme, AppTypography provides DefaultAppTypography) {
            MaterialTheme(
                colors = lightColors(
                    primary = scheme.getColorSlot01,
                    onPrimary = scheme.getColorSlot11,
                    background = scheme.getColorSlot11,
                    surface = scheme.getColorSlot11,
                    onSurface = scheme.getColorSlot02,
                    error = scheme.getColorSlot18,
                ),
                shapes = DefaultPaddings.defaultPadding,
                content = content,
            )
        }
    }
}

/** The theme's shapes: the small corner, which an input box takes too. */
class AppThemeShapes(material: Shapes) {
    val small = material.small
    val input = material.small
}

/** A screen's content in the app's theme, on the theme's surface. */
@Composable
fun AppThemeSurface(content: @Composable () -> Unit) {
    AppTheme { androidx.compose.material.Surface(content = content) }
}
