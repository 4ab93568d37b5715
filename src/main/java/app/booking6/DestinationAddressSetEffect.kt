package app.booking6

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import result.DataResult

/**
 * Helper class for setting the booking's destination address from the fetched addresses
 */
class DestinationAddressSetEffect(
    private val viewModel: EditPrebookingViewModel
) {
    /**
     * Fetches the addresses, sets the destination address on the booking and saves the updated booking
     */
    fun run() {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // A failed fetch leaves the booking's destination as it is and saves nothing.
            val address = when (val result = viewModel.analyticsTracker.fetchAddresses()) {
                is DataResult.Success -> result.data
                is DataResult.Error -> return@launch
            }?.address

            // With no booking loaded there is nothing to update and nothing is saved.
            val updatedBooking = viewModel.booking
                ?.copy(destinationAddress = address)
            viewModel.booking = updatedBooking
            if (updatedBooking != null) {
                // Saving runs in its own coroutine, so the address update does not wait for the
                // save to finish.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.saveBooking(updatedBooking)
                }
            }
        }
    }
}
