/*
 * Fetches the maximum booking date from the view model's use case, returning null instead of an
 * error.
 */
package app.prebooking.datetime

import result.DataResult
import java.time.ZonedDateTime

internal suspend fun getMaxDateSuspend(viewModel: DateViewModel): ZonedDateTime? {
    val result = viewModel.maxBookingDateUseCase.getMaxDate()
    return when (result) {
        is DataResult.Error -> null
        is DataResult.Success -> result.data
    }
}
