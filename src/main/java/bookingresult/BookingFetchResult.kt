package bookingresult

import booking.Booking2

/** The current booking as the store holds it: not placed yet, placed, or none. */
sealed class BookingFetchResult {
    /** A booking being made, not placed yet. */
    data class FoundBooking(val booking: Booking2) : BookingFetchResult()

    /** A placed booking, kept since it was placed or last loaded. */
    data class CachedBooking(val booking: Booking2) : BookingFetchResult()

    object BookingNotFound : BookingFetchResult()
}
