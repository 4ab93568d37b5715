package domain.location

import com.google.android.gms.location.LocationRequest
import result.ActionResult
import result.DataResult

/**
 * Resolving a request and reading the last error both report through ActionResult.Idle.
 */
interface LocationSource {
    fun resolve(request: LocationRequest) : ActionResult.Idle

    fun currentError() : ActionResult.Idle

    fun currentState() : DataResult<*>

    /** Forgets the location data of the booking that was being made. */
    fun reset()
}
