package app.history.data

import app.bookings.state.BookingState
import app.network.NetworkCaller
import app.network.NetworkResult
import booking.Booking2
import booking.datasource.BookingApi
import errors.AppError
import history.HistoryRepository
import mapper.BookingMapper
import mapper.ErrorMapper
import result.DataResult

/**
 * The active bookings of the history (a driver has taken them), from the API's list [filter] of the passenger's bookings;
 * one booking's details, as the API gives it.
 */
open class HistoryDataSource(private val api: NetworkCaller<BookingApi>, private val filter: String = "active") : HistoryRepository {
    override suspend fun getBookingHistory(page: Int): BookingState =
        when (val result = api.safeExecute { api.service.getBookings(filter, page) }) {
            is NetworkResult.Success -> result.body?.let { bookings ->
                // A page holds 50 bookings; a shorter one is the last.
                BookingState.Bookings(bookings.filter { !it.id.isNullOrBlank() }.map(BookingMapper::toBooking), bookings.size < 50)
            } ?: BookingState.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> BookingState.Error(ErrorMapper.map(result.errorBody))
            else -> BookingState.Error(AppError("network error - unable to get bookings"))
        }

    override suspend fun fetchBookingDetails(bookingId: String): DataResult<Booking2> =
        when (val result = api.safeExecute { api.service.getBooking(bookingId) }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(BookingMapper.toBooking(it)) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError("network error - unable to get booking"))
        }
}
