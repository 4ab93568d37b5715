/*
 * Resolves coordinates to one address by asking the geocoding service for nearby places and
 * keeping only the first. A failed lookup and an empty result both become a DataResult.Error with
 * the message "no address", so callers cannot tell them apart.
 */
package address.fetch

import app.address.AddressService
import com.belronex.core.domain.model.address.DomainAddress
import errors.AppError
import geocoding.AddressServiceImpl
import java.util.Locale
import result.DataResult

class AddressFetcherImpl(
    geocoder: AddressServiceImpl,
) : AddressFetcher {

    private val geocoder: AddressService = geocoder

    override suspend fun fetchAddress(
        latitude: Double,
        longitude: Double
    ): DataResult<DomainAddress> {
        // With limit 1, at most one place is requested. The language is read from the device's
        // default locale on each call.
        return when (val nearbyPlaces = geocoder.findPlacesNearby(
            language = Locale.getDefault().language,
            latitude = latitude,
            longitude = longitude,
            limit = 1
        )) {
            is DataResult.Success -> {
                when (val address = nearbyPlaces.data.results.firstOrNull()) {
                    null -> DataResult.Error(AppError("no address"))
                    else -> DataResult.Success(address)
                }
            }
            else -> DataResult.Error(AppError("no address"))
        }
    }
}
