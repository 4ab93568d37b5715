/*
 * Contract for searching bookings around a latitude and longitude, with an optional proximity in
 * meters and a booking filter.
 */
package app.bookings.search

import app.filter.BookingFilter
import app.model.DaldeVanInfo
import result.DataResult

interface BookingSearch {
    suspend fun searchBookings(
        latitude: Double,
        longitude: Double,
        proximityMeters: Int?,
        bookingFilter: BookingFilter
    ): DataResult<List<DaldeVanInfo>>
}
