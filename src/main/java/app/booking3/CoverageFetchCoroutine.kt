/*
 * Waits two seconds, then asks coverageUseCase whether the coordinates are covered and stores the
 * answer in a holder of the kind CoverageResultHandler reads.
 */
package app.booking3

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import result.DataResult

internal suspend fun BookingViewModel.fetchCoverageForCoordinates(
    coverageHolder: Ref.ObjectRef<Boolean?>,
    latitude: Double,
    longitude: Double
) {
    delay(2000L)
    val inCoverageLoad = coverageUseCase(latitude, longitude)
    // An error result is stored as false.
    coverageHolder.element = when (inCoverageLoad) {
        is DataResult.Success -> inCoverageLoad.data
        is DataResult.Error -> false
    }
}
