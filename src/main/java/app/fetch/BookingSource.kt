package app.fetch

import result.DataResult

/**
 * A type of source that can be observed and
 * fetched without suspending
 *
 */
interface BookingSource<T> : ObservableSource<T> {
    /**
     * Unlike Fetcher, this fetch does not suspend and its result type is unchecked.
     */
    fun fetchBooking(): DataResult<*>
}
