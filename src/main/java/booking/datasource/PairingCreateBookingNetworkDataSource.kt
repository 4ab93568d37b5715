/*
 * Sends pairing booking calls through the injected NetworkCaller and turns each NetworkResult into
 * a DataResult. safeExecute wraps the BookingApi call. A Success with a body becomes
 * DataResult.Success. A Success with a null body, or any result other than Success and HttpError,
 * becomes an AppError with a fixed message. An HttpError body goes through ErrorMapper.map.
 * confirmBooking also copies the response etag header onto the returned body.
 */
package booking.datasource

import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import errors.AppError
import mapper.ErrorMapper
import app.network.NetworkCaller
import app.network.NetworkResult
import result.DataResult

class PairingCreateBookingNetworkDataSource(
    private val serviceProvider: NetworkCaller<BookingApi>
) : BookingRequestDataSource {

    override suspend fun requestBooking(body: CreateUpdateBookingRequestBody): DataResult<RequestBookingResponse> {
        val response =
            serviceProvider.safeExecute { serviceProvider.service.requestPairBooking(body) }

        return when (response) {
            is NetworkResult.Success -> {
                // run hands the non-null body to DataResult.Success, so only a null body reaches
                // the elvis error branch.
                response.body?.run { DataResult.Success(this) } ?: DataResult.Error(
                    AppError(
                        "network response error - invalid null response body"
                    )
                )
            }
            is NetworkResult.HttpError ->  DataResult.Error(ErrorMapper.map(response.errorBody))
            else -> {
                DataResult.Error(AppError("network error - unable to create booking pairing request"))
            }
        }
    }

    override suspend fun confirmBooking(
        bookingId: String,
        etag: String
    ): DataResult<ConfirmBookingResponse> {
        val response =
            serviceProvider.safeExecute { serviceProvider.service.confirmPairBooking(bookingId, etag) }

        return when (response) {
            is NetworkResult.Success -> {
                response.body?.run {
                    // Double quotes are removed, so a header value "abc" is stored as abc; if the
                    // headers or the etag entry are absent, setEtag receives null.
                    this.setEtag(response.headers?.get("etag")?.replace("\"", ""))

                    DataResult.Success(this)
                } ?: DataResult.Error(
                    AppError(
                        "network response error - invalid null response body"
                    )
                )
            }
            is NetworkResult.HttpError ->  DataResult.Error(ErrorMapper.map(response.errorBody))
            else -> {
                DataResult.Error(AppError("network error - unable to confirm booking pairing"))
            }
        }
    }


}
