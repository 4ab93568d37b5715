/*
 * Starts loading a trip by storing the tip setting, then fetching the current booking on an IO
 * coroutine when no id is given, or requesting the named booking directly.
 */
package app.pelretec

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun DalleLorTripViewModel.loadDalleLorTrip(bookingId: String?) {
    isTipAllowed = configurationRepository.isTipsEnabled()
    if (bookingId == null) {
        viewModelScope.launch(Dispatchers.IO) { fetchCurrentBooking() }
    } else {
        requestBooking(bookingId)
    }
}
