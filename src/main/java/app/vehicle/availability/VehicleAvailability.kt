package app.vehicle.availability

/**
 * Looks up vehicles near the user's position.
 */
interface VehicleAvailability {
    suspend fun findNearbyVehicles(userLatitude: Double, userLongitude: Double): Any
}
