package app.di2

import navigation2.PlaceBookingCoordinatorImpl

/**
 * The place-booking coordinator's onBookingConfirmed, the step after a placed booking.
 */
internal class BookingConfirmedRef(private val target: PlaceBookingCoordinatorImpl) :
    suspend () -> Unit {
    override suspend fun invoke() = target.onBookingConfirmed()
}
