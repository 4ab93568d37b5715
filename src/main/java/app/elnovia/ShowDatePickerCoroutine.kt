/*
 * Runs the date step of a reschedule. It fetches a max date on the IO dispatcher, then calls
 * fetchAvailability with the current pickup time and that date. It stores the answer as pickupTime
 * and then starts the time step.
 */
package app.elnovia

import androidx.lifecycle.viewModelScope
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.DataResult

internal suspend fun showDatePickerCoroutine(viewModel: DriverNotFoundViewModel) {
    val fetchAvailability: suspend (ZonedDateTime, ZonedDateTime?) -> DataResult<ZonedDateTime?> = viewModel.fetchAvailability
    val currentTime = viewModel.pickupTime

    val date = withContext(Dispatchers.IO) {
        getMaxDateCoroutine(viewModel)
    }
    val result = fetchAvailability(currentTime, date)
    val response = result as? DataResult.Success
    // An error result or a null date ends the flow here, and pickupTime stays unchanged.
    if (response == null) return
    viewModel.pickupTime = response.data ?: return

    viewModel.viewModelScope.launch(Dispatchers.Main) {
        showTimePickerCoroutine(viewModel)
    }
}
