package app.di2

import kotlinx.coroutines.Job
import navigation2.PlaceBookingCoordinatorImpl

/**
 * Returns the Job that onBookingConfirmed hands back, so callers can await or cancel it.
 */
internal class BookingConfirmedRef(private val target: PlaceBookingCoordinatorImpl) :
    suspend () -> Job {
    override suspend fun invoke() = target.onBookingConfirmed()
}
