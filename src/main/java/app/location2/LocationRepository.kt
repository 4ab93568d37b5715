/*
 * Contract for checking device location settings and reading the latest known position without
 * suspending.
 */
package app.location2

import app.location.state.LocationState
import result.ActionResult

interface LocationRepository {
    suspend fun checkSettings(showResolution: Boolean): ActionResult
    fun getLocation(): LocationState
}
