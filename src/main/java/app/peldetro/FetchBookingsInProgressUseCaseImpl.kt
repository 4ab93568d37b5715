/*
 * Returns active bookings from the repository, reusing the last successful result while it is
 * younger than a validity window. One lock guards the timestamp and cached result, but the
 * repository call runs outside it. Errors are neither cached nor reset the timestamp.
 */
package app.peldetro

import booking.Booking2
import booking.repository.BookingRepository
import booking.repository.BookingRepositoryImpl
import errors.AppError
import result.DataResult

class FetchBookingsInProgressUseCaseImpl(
    bookingRepositoryImpl: BookingRepositoryImpl,
) : FetchBookingsInProgressUseCase {
    private val bookingRepository: BookingRepository = bookingRepositoryImpl

    /**
     * Starting at zero makes the first age huge, and the cache is skipped anyway while
     * cachedBookings is null.
     */
    private var lastFetchTime: Long = 0L

    private var cachedBookings: DataResult.Success<List<Booking2>>? = null

    private val lock = Any()
    private val cacheValidityMillis = 2_000L // 2 seconds cache

    override suspend fun getBookingsInProgress(validityMillis: Long?): DataResult<List<Booking2>> {
        // A suspend call is not allowed inside synchronized, which is why the fetch happens after
        // this block.
        synchronized(lock) {
            val timeSinceLastFetch = System.currentTimeMillis() - lastFetchTime
            // A null validityMillis uses the 2-second default; with 1500 ms since the last fetch,
            // passing 1000 refetches while null reuses the cache.
            val shouldUseCache =
                cachedBookings != null && timeSinceLastFetch < (validityMillis ?: cacheValidityMillis)

            if (shouldUseCache) {
                return cachedBookings!!
            }
        }

        // Fetched outside the synchronized block
        return fetchFreshBookings()
    }

    suspend fun fetchFreshBookings(): DataResult<List<Booking2>> {
        val activeBookingsResult = bookingRepository.getActiveBookings(10)

        return when (activeBookingsResult) {
            is DataResult.Success -> {
                // These writes happen together under the lock, but concurrent callers may each
                // fetch and the last one to finish sets the cache.
                synchronized(lock) {
                    lastFetchTime = System.currentTimeMillis()

                    cachedBookings = DataResult.Success(activeBookingsResult.data)
                }

                DataResult.Success(activeBookingsResult.data)
            }

            is DataResult.Error -> {
                // The repository's error detail is dropped for a fixed message, and the previous
                // cache stays in place.
                DataResult.Error(
                    AppError(
                        message = "Failed to fetch booking in progress",
                    ),
                )
            }
        }
    }
}
