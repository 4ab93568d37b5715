/*
 * Launches DateSelectedCoroutine for the held PrebookingViewModelImpl in its viewModelScope on
 * Dispatchers.Default, so invoke returns at once and the work stops when that scope is cancelled.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.DateSelectedCoroutine
import app.booking6.PrebookingViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DateSelectedRef3(private val `$receiver`: PrebookingViewModelImpl) : () -> Unit {
  override fun invoke() {
    `$receiver`.viewModelScope.launch(context = Dispatchers.Default, block = DateSelectedCoroutine(`$receiver`, null)
        )
  }
}
