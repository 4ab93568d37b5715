/*
 * Defines the contract for fetching favourites data as a result wrapper.
 */
package app.booking.source

import model.DomainFavourites
import result.DataResult

interface BookingSource {
    suspend fun fetchBooking(): DataResult<DomainFavourites>
}
