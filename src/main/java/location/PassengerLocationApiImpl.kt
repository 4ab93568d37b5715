/*
 * Reads a booking and posts the passenger's location over Retrofit. getBookingById maps the
 * network outcome to a DataResult, as the other NetworkCaller clients here do. sendLocation sends
 * its POST and discards what safeExecute returns, so callers learn nothing of a failed send.
 */
package location

import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.PassengerLocation
import errors.AppError
import mapper.ErrorMapper
import result.DataResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PassengerLocationService {
    @GET("v1/bookings/{bookingId}")
    suspend fun getBooking(@Path("bookingId") bookingId: String, @Query("lang") lang: String): Response<Booking>

    @POST("v1/bookings/{bookingId}/passenger-location")
    suspend fun sendLocation(@Path("bookingId") bookingId: String, @Body location: PassengerLocation): Response<Unit>
}

class PassengerLocationApiImpl(
    private val apiProvider: NetworkCaller<PassengerLocationService>
) : PassengerLocationApi {
    /**
     * A success with no body becomes an Error, an HTTP error becomes ErrorMapper's reading of its
     * body, and any other failure gets a fixed message.
     */
    override suspend fun getBookingById(bookingId: String, lang: String): DataResult<Booking> =
        when (val result = apiProvider.safeExecute { apiProvider.service.getBooking(bookingId, lang) }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to get booking"))
        }

    override suspend fun sendLocation(bookingId: String, location: PassengerLocation) {
        apiProvider.safeExecute { apiProvider.service.sendLocation(bookingId, location) }
    }
}
