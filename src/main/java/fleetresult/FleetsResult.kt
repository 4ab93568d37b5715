package fleetresult

import domain.DomainFleets
import errors.AppError

/** The fleets that offer the current booking's trip: some, none covering it, or an error. */
sealed class FleetsResult {
    data class Success(val offers: DomainFleets) : FleetsResult()
    object NoFleets : FleetsResult()
    data class Error(val error: AppError) : FleetsResult()
}
