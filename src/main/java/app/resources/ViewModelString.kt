package app.resources

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** A string of the app's resources, as a view model reads it. */
fun AndroidViewModel.string(@StringRes id: Int): String = getApplication<Application>().getString(id)
