/*
 * Outcomes of a location lookup: coordinates found, no location found, or an error whose detail
 * may be absent.
 */
package app.location.state

import errors.AppError
import geo.GeoCoordinates

sealed class LocationState {
    data class Location2(val coordinates: GeoCoordinates) : LocationState()
    data object LocationNotFound : LocationState()
    data class Error(val error: AppError? = null) : LocationState()
}
