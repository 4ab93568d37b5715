/*
 * Turns the two network calls that change a placed booking into DataResults. Each call goes
 * through the NetworkCaller's safeExecute, and its NetworkResult is mapped the same way: an HTTP
 * error's body goes through ErrorMapper, and a thrown call becomes an AppError with a fixed
 * message. The etag that confirmBooking sends comes from its caller; the new etag is read from the
 * reply's headers.
 */
package booking.datasource

import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.data.model.booking.network.ConfirmBookingResponse
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import errors.AppError
import mapper.ErrorMapper
import result.DataResult

/**
 * Changes a placed booking: the changed request (PATCH request), then its confirmation (PATCH
 * confirm), whose etag header tells the booking's new version.
 */
class BookingNetworkDataSourceImpl(
    private val api: NetworkCaller<BookingApi>
) : BookingNetworkDataSource {

    /**
     * A 2xx reply without a body also counts as an error, so Success always carries a body.
     */
    override suspend fun requestBooking(bookingId: String, body: CreateUpdateBookingRequestBody): DataResult<RequestBookingResponse> =
        when (val result = api.safeExecute { api.service.updateBookingRequest(bookingId, body) }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            is NetworkResult.ExceptionError -> DataResult.Error(AppError("network error - unable to update booking request"))
        }

    /**
     * Maps results as requestBooking does, and also copies the reply's etag header onto the body.
     */
    override suspend fun confirmBooking(bookingId: String, etag: String): DataResult<ConfirmBookingResponse> =
        when (val result = api.safeExecute { api.service.confirmBookingPatch(bookingId, etag) }) {
            is NetworkResult.Success -> result.body?.let {
                // Strips the quotes, so a header value of "12" with its quotes becomes 12; null is
                // passed when there are no headers or no etag header.
                it.setEtag(result.headers?.get("etag")?.replace("\"", ""))
                DataResult.Success(it)
            } ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            is NetworkResult.ExceptionError -> DataResult.Error(AppError("network error - unable to confirm booking update"))
        }
}
