/*
 * Tracks a "seen" marker stored in local storage under a single key, using two values: a flag and
 * a confirmation.
 */
package app.booking.seen

import errors.AppError
import result.ActionResult
import result.DataResult
import seencheck.SeenCheckResult
import storage.LocalStore

class SeenStateImpl(
    private val repository: LocalStore,
    private val key: String
) : SeenState {
    override fun checkHasSeen(): SeenCheckResult {
        // Seen needs both values to read true. A flag that is false or null gives NotSeen without
        // a second read, and a failed flag read gives Error.
        return when (val hasSeen = repository.readFlag(key, null)) {
            is DataResult.Success -> {
                // The flag is true here. A failed confirmation read gives Error, and a
                // confirmation that is not true gives NotSeen.
                if (hasSeen.data == true)
                    (repository.readConfirmation(key, null) as? DataResult.Success)?.let {
                        if (it.data == true) SeenCheckResult.Seen else SeenCheckResult.NotSeen
                    } ?: SeenCheckResult.Error(
                        AppError("Unable to verify if has seen")
                    )
                else SeenCheckResult.NotSeen
            }

            is DataResult.Error -> SeenCheckResult.Error(
                AppError("Unable to verify if has seen")
            )
        }
    }

    /**
     * Writes the flag and the confirmation, and ignores the write results.
     */
    override fun markAsSeen(): ActionResult.Idle {
        // The flag is written first, so an interrupted write can leave the flag set without a
        // confirmation, which checkHasSeen reads as NotSeen.
        repository.writeFlag(key, null, true)
        repository.writeConfirmation(key, null, true)
        return ActionResult.Idle
    }
}
