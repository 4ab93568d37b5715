package theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shapes beyond the Material ones. */
object AppShapes {
    val labelShape = RoundedCornerShape(4.dp)
}

/** Colours beyond the Material ones: the accent is the theme's secondary variant. */
class ExtendedColors(val accent: Color)

@Composable
fun extendedColors(): ExtendedColors = ExtendedColors(MaterialTheme.colors.secondaryVariant)

/** Text that grows with the user's font scale up to 1.3 times, so a label keeps to its box. */
@Composable
fun scaledTextStyle(style: TextStyle): TextStyle {
    val fontScale = LocalDensity.current.fontScale
    return if (fontScale <= MAX_FONT_SCALE || !style.fontSize.isSp) style
    else style.copy(fontSize = (style.fontSize.value * MAX_FONT_SCALE / fontScale).sp)
}

private const val MAX_FONT_SCALE = 1.3f
