package resources

import android.graphics.drawable.Drawable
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
}
