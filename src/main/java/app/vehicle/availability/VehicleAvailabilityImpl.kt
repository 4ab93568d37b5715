package app.vehicle.availability

import app.bookings.search.BookingSearch
import vehicle.VehicleStatus

class VehicleAvailabilityImpl(
    private val vehicleRepository: BookingSearch
) : VehicleAvailability {
    override suspend fun findNearbyVehicles(
        userLatitude: Double,
        userLongitude: Double
    ): Any {
        // The search radius is fixed at 7 and only available vehicles are returned.
        return vehicleRepository.searchBookings(
            userLatitude,
            userLongitude,
            7,
            VehicleStatus.AVAILABLE
        )
    }
}
