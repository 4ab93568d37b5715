/*
 * Derives a location from the booking's destination address. Destination coordinates become
 * Location2. A missing destination or missing coordinates gives LocationNotFound, and a fetch
 * error passes through as Error.
 */
package app.location

import app.daldevan.BookingAddressesSource
import app.location.state.LocationState
import result.DataResult

class FetchDeliveryLocationUseCase(
    private val repository: BookingAddressesSource
): LocationFetcher {

    override suspend fun fetchLocation(): LocationState {
        val result = repository.fetchAddresses()
        return when (result) {
            is DataResult.Success -> {
                val coordinates = result.data.destination?.coordinates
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
