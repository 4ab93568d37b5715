/*
 * Starts missingLocationPermissionCoroutine in viewModelScope on the default dispatcher and
 * returns at once, without waiting for it.
 */
package app.booking3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MissingLocationPermissionActionRef(
    private val receiver: BookingViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.Default) {
            missingLocationPermissionCoroutine(receiver)
        }
    }
}
