/*
 * Launches onFlightInfoUpdated in the view model's viewModelScope on Dispatchers.Default, so the
 * callback returns immediately and the work is cancelled with that scope.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.selritec.PrebookingDetailsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FlightInfoUpdatedRef2(private val `$receiver`: PrebookingDetailsViewModel) : () -> Unit {
  override fun invoke() {
    `$receiver`.viewModelScope.launch(context = Dispatchers.Default, block = { `$receiver`.onFlightInfoUpdated() })
  }
}
