/*
 * Loads one page of the passenger's bookings and maps it to a BookingState. Entries with a null or
 * blank id are dropped before mapping. The last-page flag uses the raw page size, so with pageSize
 * 20, a page of 20 that holds one blank id still counts as not the last.
 */
package bookingdata

import app.bookings.state.BookingState
import app.network.NetworkCaller
import app.network.NetworkResult
import booking.datasource.BookingApi
import bookinglist.BookingListRepository
import errors.AppError
import mapper.BookingMapper
import mapper.ErrorMapper

/** The passenger's bookings from the API's list of them (v2/bookings/me), [pageSize] a page. */
class BookingListRepositoryImpl(private val api: NetworkCaller<BookingApi>) : BookingListRepository {
    /**
     * Any result other than Success or HttpError becomes the generic network error.
     */
    override suspend fun fetchBookingStates(
        pageIndex: Int,
        statuses: List<String>,
        pageSize: Int,
        sort: String,
        fromCompletedAt: String,
        locale: String,
    ): BookingState = when (val result = api.safeExecute {
        // Sends the statuses as one parameter, so ["A","B"] becomes "A,B".
        api.service.getBookingStates(statuses.joinToString(","), pageIndex, pageSize, sort, fromCompletedAt, locale)
    }) {
        is NetworkResult.Success -> result.body?.let { bookings ->
            BookingState.Bookings(bookings.filter { !it.id.isNullOrBlank() }.map(BookingMapper::toBooking), bookings.size < pageSize)
        } ?: BookingState.Error(AppError("network response error - invalid null response body"))
        is NetworkResult.HttpError -> BookingState.Error(ErrorMapper.map(result.errorBody))
        else -> BookingState.Error(AppError("network error - unable to get bookings"))
    }
}
