package app.booking3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/** Converts the map's colours between ARGB ints and Compose colours. */
object ConfigHolder {
    fun color(argb: Int): Color = Color(argb)

    fun toArgb(color: Color): Int = color.toArgb()
}
