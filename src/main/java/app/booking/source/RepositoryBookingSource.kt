package app.booking.source

import favourites.FavouritesNetworkDataSource
import favourites.model.Booking
import favourites.source.FavouritesDataSource
import result.DataResult

class RepositoryBookingSource(
    repository: FavouritesNetworkDataSource
) : BookingSource {
    private val repository: FavouritesDataSource = repository

    /**
     * Delegates to fetchFavourites with a fixed argument of 10; the result passes through
     * unchanged.
     */
    override suspend fun fetchBooking(): DataResult<Booking> {
        return repository.fetchFavourites(10)
    }
}
