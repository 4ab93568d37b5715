/*
 * Searches for vehicles near a coordinate with a Retrofit GET and turns the outcome into a
 * DataResult. The request runs inside the network caller's safeExecute. A success with a body
 * yields the vehicle list, and a success without one is an error. An HTTP error is mapped from its
 * error body, and any other result gets a fixed message.
 */
package app.bookings.search

import app.filter.BookingFilter
import app.model.DaldeVanInfo
import app.network.NetworkCaller
import app.network.NetworkResult
import errors.AppError
import mapper.ErrorMapper
import result.DataResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface VehicleSearchService {
    @GET("v1/vehicles")
    suspend fun searchVehicles(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("proximityMeters") proximityMeters: Int?,
        @Query("status") status: String
    ): Response<List<DaldeVanInfo>>
}

/** Searches the API for the vehicles near a point. */
class BookingSearchImpl(private val apiProvider: NetworkCaller<VehicleSearchService>) : BookingSearch {
    override suspend fun searchBookings(
        latitude: Double,
        longitude: Double,
        proximityMeters: Int?,
        bookingFilter: BookingFilter
    ): DataResult<List<DaldeVanInfo>> =
        when (val result = apiProvider.safeExecute {
            // The filter is sent as its toString() text in the status query, and Retrofit leaves a
            // null proximityMeters out of the URL.
            apiProvider.service.searchVehicles(latitude, longitude, proximityMeters, bookingFilter.toString())
        }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to search vehicles"))
        }
}
