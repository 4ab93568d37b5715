/*
 * Sends standard booking calls through the injected NetworkCaller and maps each NetworkResult to a
 * DataResult in the same way as the pairing source. It differs in the BookingApi methods it calls
 * and in passing a message lambda to D or E on every branch. A Success with a body yields
 * DataResult.Success, a null body or an unrecognised result yields an AppError, and an HttpError
 * body is converted by ErrorMapper.map. After a confirm, the returned body carries the etag header
 * with its quotes stripped.
 */
package booking.datasource

import app.logging.D
import app.logging.E
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import errors.AppError
import mapper.ErrorMapper
import app.network.NetworkCaller
import app.network.NetworkResult
import result.DataResult

class StandardCreateBookingNetworkDataSource(
    private val serviceProvider: NetworkCaller<BookingApi>
) : BookingRequestDataSource {

    override suspend fun requestBooking(body: CreateUpdateBookingRequestBody): DataResult<RequestBookingResponse> {
        val response =
            serviceProvider.safeExecute { serviceProvider.service.requestBooking(body) }

        return when (response) {
            is NetworkResult.Success -> {
                response.body?.let {
                    D { "Request Booking Success, v1/bookings/{bookingId}/confirm" }
                    DataResult.Success(it)
                } ?: let {
                    D { "Request Booking Error - invalid null response body" }
                    DataResult.Error(
                        AppError(
                            "network response error - invalid null response body"
                        )
                    )
                }
            }
            is NetworkResult.HttpError ->  {
                // The raw error body is logged before ErrorMapper turns it into an app error.
                E { "Request Booking Error - ${response.errorBody}" }
                DataResult.Error(ErrorMapper.map(response.errorBody))
            }
            else -> {
                E { "Request Booking Error - network error - unable to create booking request" }
                DataResult.Error(AppError("network error - unable to create booking request"))
            }
        }
    }

    override suspend fun confirmBooking(
        bookingId: String,
        etag: String
    ): DataResult<ConfirmBookingResponse> {
        val response =
            serviceProvider.safeExecute { serviceProvider.service.confirmBooking(bookingId, etag) }

        return when (response) {
            is NetworkResult.Success -> {
                response.body?.let {
                    // A header value "v2" is stored as v2; if the headers or the etag entry are
                    // absent, setEtag receives null.
                    it.setEtag(response.headers?.get("etag")?.replace("\"", ""))
                    D { "Confirm Booking, Success, v1/bookings/{bookingId}/confirm" }
                    DataResult.Success(it)
                } ?: let {
                    D { "Confirm Booking Error - invalid null response body" }
                    DataResult.Error(
                        AppError(
                            "network response error - invalid null response body"
                        )
                    )
                }
            }
            is NetworkResult.HttpError ->  {
                E { "Confirm Booking Error - ${response.errorBody}" }
                DataResult.Error(ErrorMapper.map(response.errorBody))
            }
            else -> {
                // This branch is reached for any NetworkResult other than Success or HttpError,
                // and the failure detail is not carried into the AppError.
                E { "Confirm Booking Error - network error - unable to confirm booking" }
                DataResult.Error(AppError("network error - unable to confirm booking"))
            }
        }
    }
}
