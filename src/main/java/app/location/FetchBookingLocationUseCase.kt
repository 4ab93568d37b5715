/*
 * Derives a location from the booking's pickup address. Pickup coordinates from the fetched
 * addresses become Location2. A missing pickup or missing coordinates gives LocationNotFound, and
 * a fetch error passes through as Error.
 */
package app.location

import app.daldevan.BookingAddressesSource
import app.location.state.LocationState
import result.DataResult

class FetchBookingLocationUseCase(
    private val repository: BookingAddressesSource
): LocationFetcher {

    override suspend fun fetchLocation(): LocationState {
        val result = repository.fetchAddresses()
        return when (result) {
            is DataResult.Success -> {
                val coordinates = result.data.pickup?.coordinates
                if (coordinates == null) {
                    LocationState.LocationNotFound
                } else {
                    LocationState.Location2(coordinates)
                }
            }

            is DataResult.Error -> LocationState.Error(result.error)
        }
    }
}
