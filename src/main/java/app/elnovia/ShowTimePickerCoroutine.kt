package app.elnovia

import result.DataResult

suspend fun showTimePickerCoroutine(viewModel: DriverNotFoundViewModel) {
    val result = viewModel.fetchAvailability2(viewModel.pickupTime)
    // Cancelling or failing here leaves the booking as it was and the screen stays open.
    val response = result as? DataResult.Success ?: return

    viewModel.pickupTime = response.data
    // With no booking loaded, nothing is written, yet the screen is still dismissed.
    viewModel.booking?.copy(pickupTime = response.data)?.let {
        viewModel.trackingRepository.update(it)
    }
    viewModel.onDismiss2()
}
