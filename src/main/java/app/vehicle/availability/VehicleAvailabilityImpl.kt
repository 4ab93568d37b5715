package app.vehicle.availability

import app.bookings.search.BookingSearch
import app.model.DaldeVanInfo
import result.DataResult
import vehicle.VehicleStatus

class VehicleAvailabilityImpl(
    private val vehicleRepository: BookingSearch
) : VehicleAvailability {
    override suspend fun findNearbyVehicles(
        userLatitude: Double,
        userLongitude: Double
    ): DataResult<List<DaldeVanInfo>> {
        // The search radius is fixed at 7 km and only available vehicles are returned.
        return vehicleRepository.searchBookings(
            userLatitude,
            userLongitude,
            7000,
            VehicleStatus.AVAILABLE
        )
    }
}
