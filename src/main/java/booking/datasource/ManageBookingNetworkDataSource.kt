/*
 * Implements ManageBookingDataSource over BookingApi through a NetworkCaller, which provides the
 * service and runs each call inside safeExecute. Each method maps the NetworkResult in the same
 * three ways: Success becomes the data or state, HttpError passes its error body through
 * ErrorMapper, and any other case becomes an AppError with a fixed message. Only cancelBooking
 * writes log entries, and these are sent with remote = true.
 */
package booking.datasource

import com.belronex.core.data.model.Metadata
import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.BookingTipPaymentBody
import com.belronex.core.data.model.booking.network.TipCapturedResponse
import com.belronex.core.data.model.booking.network.UpdateBookingTipRequestBody
import errors.AppError
import app.logging.Logging
import mapper.ErrorMapper
import app.network.NetworkCaller
import app.network.NetworkResult
import result.ActionResult
import result.DataResult
import util.logTag

class ManageBookingNetworkDataSource(
    private val apiProvider: NetworkCaller<BookingApi>
) : ManageBookingDataSource {

    override suspend fun cancelBooking(bookingId: String): ActionResult {
        // Success maps to ActionResult.Idle, because the cancel endpoint has no body to return.
        return when (val result = apiProvider.safeExecute { apiProvider.service.cancelBooking(bookingId) }) {
            is NetworkResult.Success -> {
                // The "{bookingId}" in this message is literal text, because Kotlin string
                // templates only expand $, so the log shows the path template next to the real id.
                Logging.debug(logTag(this), "Cancel Booking Success, id=$bookingId, v1/bookings/{bookingId}/cancel", remote = true)
                ActionResult.Idle
            }

            is NetworkResult.HttpError -> {
                Logging.error(logTag(this), "Cancel Booking Error - ${result.errorBody}", remote = true)
                ActionResult.Failure(ErrorMapper.map(result.errorBody))
            }

            else -> {
                Logging.error(logTag(this), "Cancel Booking Error - network error - unable to cancel booking", remote = true)
                // The else branch covers any NetworkResult that is neither Success nor HttpError,
                // for example a failure where no HTTP response came back.
                ActionResult.Failure(AppError("network error - unable to cancel booking"))
            }
        }
    }

    override suspend fun updateBookingTip(
        bookingId: String,
        body: UpdateBookingTipRequestBody,
    ): DataResult<Metadata> {
        return when (val result = apiProvider.safeExecute { apiProvider.service.updateBookingTip(bookingId, body) }) {
            is NetworkResult.Success -> {
                // The ETag header value arrives quoted; the quotes are stripped.
                val eTag = result.headers?.get("etag")?.replace("\"", "")
                // If the headers or the etag header are missing, eTag is null, but the result is
                // still Success.
                DataResult.Success(
                    Metadata(
                        eTag = eTag
                    )
                )
            }
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to update booking tip"))
        }
    }

    override suspend fun processTipPayment(
        bookingId: String,
        lang: String,
        body: BookingTipPaymentBody
    ): DataResult<TipCapturedResponse> =
        when (val networkResult = apiProvider.safeExecute { apiProvider.service.processTipPayment(bookingId, lang, body) }) {
            is NetworkResult.Success -> {
                // A successful status with a null body is turned into an error, so callers of
                // DataResult.Success can count on a non-null TipCapturedResponse.
                networkResult.body?.let {
                    DataResult.Success(it)
                } ?: DataResult.Error(AppError("network response error - invalid null response body"))
            }

            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(networkResult.errorBody))
            else -> DataResult.Error(AppError("network error - unable process tips"))
        }

    override suspend fun getActiveBookings(limit: Int?): DataResult<List<Booking>> {
        // A limit of 5 is sent as "5", and a null limit leaves the parameter out entirely.
        return when (val networkResult = apiProvider.safeExecute { apiProvider.service.getActiveBookings(limit?.toString()) }) {
            is NetworkResult.Success -> {
                // An empty list is still a body and gives Success(emptyList); only a missing body
                // gives an error.
                networkResult.body?.let { bookings ->
                    DataResult.Success(bookings)
                } ?: DataResult.Error(AppError("network response error - invalid null response body"))
            }

            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(networkResult.errorBody))
            else -> DataResult.Error(AppError("network error - unable to get bookings"))
        }
    }
}
