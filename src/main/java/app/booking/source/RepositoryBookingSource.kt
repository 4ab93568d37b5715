/*
 * Fetches favourites from a network data source through its interface type.
 */
package app.booking.source

import favourites.FavouritesNetworkDataSource
import datasource.FavouritesDataSource
import model.DomainFavourites
import result.DataResult

class RepositoryBookingSource(
    repository: FavouritesNetworkDataSource
) : BookingSource {
    private val repository: FavouritesDataSource = repository

    override suspend fun fetchBooking(): DataResult<DomainFavourites> {
        // Always asks for the same fixed argument of 10.
        return repository.fetchFavourites(10)
    }
}
