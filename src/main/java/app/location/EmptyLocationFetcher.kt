/*
 * A location fetcher that always reports no location and does no lookup.
 */
package app.location

import app.location.state.LocationState

class EmptyLocationFetcher: LocationFetcher {
    override suspend fun fetchLocation(): LocationState {
        return LocationState.LocationNotFound
    }
}
