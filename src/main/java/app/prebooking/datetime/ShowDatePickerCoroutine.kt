package app.prebooking.datetime

import java.time.ZonedDateTime
import result.DataResult

/**
 * The date field's click: the date picker from the selected time, up to the max booking date;
 * the chosen day keeps the selected time of day. A dismissed picker changes nothing.
 */
internal suspend fun showDatePickerCoroutine(viewModel: DateViewModel) {
    val time = viewModel.selectedTime ?: ZonedDateTime.now().plusMinutes(15)
    val result = viewModel.timeSource.checkAvailabilityRange(time, getMaxDateSuspend(viewModel))
    if (result !is DataResult.Success) return
    viewModel.selectedTime = result.data
    viewModel.dateText.postValue(viewModel.dateFormatter.format(result.data))
}

/** The time field's click: the time picker on the selected day. */
internal suspend fun showTimePickerCoroutine(viewModel: DateViewModel) {
    val time = viewModel.selectedTime ?: ZonedDateTime.now().plusMinutes(15)
    val result = viewModel.timeSource.checkAvailability(time)
    if (result !is DataResult.Success) return
    viewModel.selectedTime = result.data
    viewModel.timeText.postValue(viewModel.timeFormatter.format(result.data))
}
