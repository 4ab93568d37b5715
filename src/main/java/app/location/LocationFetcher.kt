/*
 * Contract for a suspending lookup that yields a LocationState.
 */
package app.location

import app.location.state.LocationState

interface LocationFetcher {
    suspend fun fetchLocation(): LocationState
}
