package booking.datasource

import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import errors.AppError
import mapper.ErrorMapper
import network.NetworkCaller
import network.NetworkResult
import result.DataResult

/**
 * Pairing variant of BookingRequestDataSource; same result mapping as the standard source, without
 * logging.
 */
class PairingCreateBookingNetworkDataSource(
    private val serviceProvider: NetworkCaller<BookingApi>
) : BookingRequestDataSource {

    override suspend fun requestBooking(body: CreateUpdateBookingRequestBody): DataResult<RequestBookingResponse> {
        val response =
            serviceProvider.call { serviceProvider.api.requestPairBooking(body) }

        return when (response) {
            is NetworkResult.Success -> {
                // A success status with no body is still reported as an error, so callers never
                // get a null payload.
                response.body?.run { DataResult.Success(this) } ?: DataResult.Error(
                    AppError(
                        "network response error - invalid null response body"
                    )
                )
            }
            is NetworkResult.Failure ->  DataResult.Error(ErrorMapper.map(response.error))
            else -> {
                // Covers any NetworkResult that is neither Success nor Failure.
                DataResult.Error(AppError("network error - unable to create booking pairing request"))
            }
        }
    }

    override suspend fun confirmBooking(
        bookingId: String,
        etag: String
    ): DataResult<ConfirmBookingResponse> {
        val response =
            serviceProvider.call { serviceProvider.api.confirmPairBooking(bookingId, etag) }

        return when (response) {
            is NetworkResult.Success -> {
                response.body?.run {
                    // The etag header comes back quoted; quotes are stripped before storing it. A
                    // missing header or headers map sets null.
                    this.setEtag(response.headers?.get("etag")?.replace("\"", ""))

                    DataResult.Success(this)
                } ?: DataResult.Error(
                    AppError(
                        "network response error - invalid null response body"
                    )
                )
            }
            is NetworkResult.Failure ->  DataResult.Error(ErrorMapper.map(response.error))
            else -> {
                DataResult.Error(AppError("network error - unable to confirm booking pairing"))
            }
        }
    }


}
