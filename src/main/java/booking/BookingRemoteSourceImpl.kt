package booking

import bookingresult.BookingFetchResult
import bookingstore.BookingLocalStore
import result.DataResult

/** The current booking from the local store: one with an id has been placed. */
class BookingRemoteSourceImpl(
    private val store: BookingLocalStore,
) : BookingRepository {
    override suspend fun getCurrentBooking(): BookingFetchResult =
        when (val result = store.getCurrentBooking()) {
            is DataResult.Success ->
                if (result.data.id == null) BookingFetchResult.FoundBooking(result.data)
                else BookingFetchResult.CachedBooking(result.data)
            is DataResult.Error -> BookingFetchResult.BookingNotFound
        }
}
