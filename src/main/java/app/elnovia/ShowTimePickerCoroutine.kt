/*
 * Last reschedule step. It gets a time for pickupTime, stores it, loads the booking with that
 * date, then dismisses. An error or null result returns early without dismissing.
 */
package app.elnovia

import java.time.ZonedDateTime
import result.DataResult

internal suspend fun showTimePickerCoroutine(viewModel: DriverNotFoundViewModel) {
    val result = viewModel.fetchAvailability2(viewModel.pickupTime)
    val response = result as? DataResult.Success<ZonedDateTime?> ?: return

    viewModel.pickupTime = response.data ?: return
    viewModel.booking?.copy(date = viewModel.pickupTime)?.let {
        viewModel.trackingRepository.loadIntent(it)
    }
    viewModel.onDismiss2()
}
