package booking.usecase

import app.booking7.BookingOutcome

/**
 * Places the booking being made. [flagBooking] books it although the server asked the user to acknowledge it
 * first (a booking like one already made), as the offer screen sends once the user confirmed.
 */
interface CreateBookingUseCase {
    suspend fun requestBooking(flagBooking: Boolean): BookingOutcome
}
