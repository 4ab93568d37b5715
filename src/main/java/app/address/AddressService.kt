/*
 * Declares suspending address lookups: a text search, places near a coordinate with an optional
 * limit, and a route to a tip destination, each returned as DataResult.
 */
package app.address

import com.belronex.core.domain.model.address.DomainAddress
import location.NearbyPlaces
import location.Route
import result.DataResult

interface AddressService {
	suspend fun searchAddress(
		language: String, query: String,
	): DataResult<DomainAddress>

	suspend fun findPlacesNearby(
		language: String,
		latitude: Double,
		longitude: Double,
		limit: Int?,
	): DataResult<NearbyPlaces>

	suspend fun calculateRoute(
		mode: String,
		tipDestinationId: String,
		origin: String,
		originLatitude: Double?,
		originLongitude: Double?,
	): DataResult<Route>
}
