package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.AndroidViewModel

/**
 * Resource lookups for view models, through their application.
 */
object StringResources {
    fun getString(viewModel: AndroidViewModel, resId: Int): String =
        viewModel.getApplication<android.app.Application>().getString(resId)

    fun getFormattedString(viewModel: AndroidViewModel, resId: Int, vararg args: Any): String =
        viewModel.getApplication<android.app.Application>().getString(resId, *args)

    fun getDrawable(viewModel: AndroidViewModel, resId: Int): Drawable? =
        ContextCompat.getDrawable(viewModel.getApplication(), resId)

    /** Whether an ARGB colour is light, so that dark text reads on it. */
    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color) > 0.5

    /** The colour of a theme attribute. */
    fun themeColor(context: Context, attr: Int): Int = app.booking3.resolveThemeColor(context, attr)

    /** Whether a line in the first colour stands out on the second: a contrast of 3:1 or more. */
    fun contrasts(color: Color, background: Color): Boolean =
        ColorUtils.calculateContrast(color.toArgb(), background.copy(alpha = 1f).toArgb()) >= 3.0

    fun dpToPx(dp: Int): Int = app.util.dpToPx(dp)
}
