/*
 * Calls the passenger API's places endpoints for address search, nearby places and routes, and
 * turns each reply into a DataResult. AddressServiceImpl forwards each AddressService method
 * unchanged to its AddressApi call. All three go through one private helper, so they share the
 * same error handling.
 */
package geocoding

import app.address.AddressService
import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.domain.model.address.DomainAddress
import errors.AppError
import location.NearbyPlaces
import location.Route
import mapper.ErrorMapper
import result.DataResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The passenger API's places: address search, the addresses near a point, and routes. */
interface AddressApi {
    @GET("v1/places/search")
    suspend fun searchAddress(@Query("language") language: String, @Query("query") query: String): Response<DomainAddress>

    /**
     * A null limit is left out of the URL, because Retrofit omits null query values.
     */
    @GET("v1/places/nearby")
    suspend fun findPlacesNearby(
        @Query("language") language: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("limit") limit: Int?
    ): Response<NearbyPlaces>

    /**
     * Origin and destination go as query values; the origin's latitude and longitude are optional
     * and are dropped from the URL when null.
     */
    @GET("v1/route")
    suspend fun calculateRoute(
        @Query("mode") mode: String,
        @Query("destination") tipDestinationId: String,
        @Query("origin") origin: String,
        @Query("originLatitude") originLatitude: Double?,
        @Query("originLongitude") originLongitude: Double?
    ): Response<Route>
}

class AddressServiceImpl(private val apiProvider: NetworkCaller<AddressApi>) : AddressService {

    override suspend fun searchAddress(language: String, query: String): DataResult<DomainAddress> =
        call { apiProvider.service.searchAddress(language, query) }

    override suspend fun findPlacesNearby(
        language: String,
        latitude: Double,
        longitude: Double,
        limit: Int?,
    ): DataResult<NearbyPlaces> = call { apiProvider.service.findPlacesNearby(language, latitude, longitude, limit) }

    override suspend fun calculateRoute(
        mode: String,
        tipDestinationId: String,
        origin: String,
        originLatitude: Double?,
        originLongitude: Double?,
    ): DataResult<Route> =
        call { apiProvider.service.calculateRoute(mode, tipDestinationId, origin, originLatitude, originLongitude) }

    /**
     * Runs the request through safeExecute. A success with a body becomes Success and a success
     * without one an Error. An HTTP error becomes what ErrorMapper makes of its error body, and
     * any other outcome an Error with the fixed "places" message, whichever endpoint failed.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): DataResult<T> =
        when (val result = apiProvider.safeExecute { request() }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - places"))
        }
}
