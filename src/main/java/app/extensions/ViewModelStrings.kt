package app.extensions

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** A string of the app's resources, formatted with [args]. */
fun AndroidViewModel.getString(@StringRes id: Int, vararg args: Any): String =
    getApplication<Application>().getString(id, *args)
