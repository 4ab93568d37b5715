/*
 * Fetches a booking by id from the repository in the device's current language.
 */
package app.content

import booking.Booking2
import booking.repository.BookingRepository
import booking.repository.BookingRepositoryImpl
import result.DataResult
import java.util.Locale

class LocalizedContentSource(
    source: BookingRepositoryImpl,
) : ContentSource {

    private val source: BookingRepository = source

    /**
     * The locale is read on each call, so an English default locale passes "en".
     */
    override suspend fun fetchContent(bookingId: String): DataResult<Booking2> = source.getBookingById(bookingId, locale = Locale.getDefault().language)
}
