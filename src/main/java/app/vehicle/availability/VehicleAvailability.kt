/*
 * Declares a suspending search for nearby DaldeVanInfo entries around the given coordinates.
 */
package app.vehicle.availability

import app.model.DaldeVanInfo
import result.DataResult

interface VehicleAvailability {
    suspend fun findNearbyVehicles(userLatitude: Double, userLongitude: Double): DataResult<List<DaldeVanInfo>>
}
