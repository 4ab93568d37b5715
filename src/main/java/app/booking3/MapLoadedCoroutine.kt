/*
 * Waits two seconds, sets up the booking UI, waits two more, then launches start-screen navigation
 * on the default dispatcher in viewModelScope, so that job is not cancelled with this coroutine.
 */
package app.booking3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun mapLoadedCoroutine(viewModel: BookingViewModel) {
    delay(2000)
    viewModel.setupUiForBookingState()
    delay(2000)
    viewModel.viewModelScope.launch(Dispatchers.Default) {
        viewModel.navigateToStartScreenBasedOnConditions()
    }
}
