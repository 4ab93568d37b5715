package app.booking3

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.graphics.Color

/** The colour a theme attribute of the context's theme gives, or 0 (transparent) when it gives none. */
fun resolveThemeColor(context: Context, attr: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
}

fun Color.isSameColor(other: Color): Boolean = this == other

fun dpToPx(dp: Int): Float = app.util.dpToPx(dp).toFloat()
