/*
 * Attaches the current booking's id, ETA minutes and address count to an event, then tracks it.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import analytics.BookingParams
import result.DataResult
import bookingstore.BookingLocalStore

class TrackElnoViaAnalyticsEventUseCaseImpl(
    private val rideRepository: BookingLocalStore,
    private val trackUseCase: AnalyticsTracker
) : TrackAnalyticsEventUseCase {

    /**
     * Without a successful, non-null current booking, the event keeps its existing params but is
     * still tracked.
     */
    override suspend fun track(event: AnalyticsEvent) {
        (rideRepository.getCurrentBooking() as? DataResult.Success)?.data?.let { booking ->
            val addressNumber: Int = booking.addresses?.size ?: 0
            event.params = BookingParams(booking.id, booking.eta?.etaMinutes, addressNumber)
        }
        trackUseCase.track(event)
    }
}
