/*
 * States a location lookup can be in: coordinates marked approximate or exact, an error, idle, or
 * unavailable.
 */
package domain.location.model

import errors.AppError
import geo.GeoCoordinates

sealed class LocationState {
    data class Coordinates(
        val coordinates: GeoCoordinates,
        val isApproximate: Boolean
    ) : LocationState()

    data class Error(val error: AppError) : LocationState()

    object Idle : LocationState()

    object Unavailable : LocationState()
}
