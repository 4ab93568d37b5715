/*
 * Fetches addresses on the IO dispatcher, clears the cached via labels, copies the fetched vias
 * into the current booking and launches UpdateViasCoroutine with the result.
 */
package app.booking6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

internal class ViaSetHandler(private val viewModel: EditPrebookingViewModel) {
    operator fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val vias = when (val r = viewModel.analyticsTracker.fetchAddresses()) {
                is DataResult.Success -> r.data.vias
                is DataResult.Error -> return@launch
            }
            // Labels are cleared whenever the fetch succeeds, even when there is no booking to
            // update.
            viewModel.viaLabels.clear()
            // With no booking nothing is stored or updated; a failed fetch changes nothing.
            val updatedBooking = viewModel.booking?.copy(vias = vias)
            viewModel.booking = updatedBooking
            if (updatedBooking != null) {
                // The update starts as a separate coroutine, so this launch does not wait for it.
                viewModel.viewModelScope.launch(Dispatchers.IO) { UpdateViasCoroutine(viewModel, updatedBooking)() }
            }
        }
    }
}
