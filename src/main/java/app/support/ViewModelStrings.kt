package app.support

import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** A string of the app's resources, as a view model reads it. */
fun AndroidViewModel.getString(@StringRes resId: Int): String = getApplication<android.app.Application>().getString(resId)
