/*
 * Asks the view model's dispatch repository for a max date and turns any error result into null.
 */
package app.elnovia

import java.time.ZonedDateTime
import result.DataResult

internal suspend fun getMaxDateCoroutine(viewModel: DriverNotFoundViewModel): ZonedDateTime? {
    return when(val result = viewModel.dispatchRepository.getMaxDate()) {
        is DataResult.Success -> result.data
        is DataResult.Error -> null
    }
}
