/*
 * Book-button handler that records a booking analytics event and then sends the booking request.
 */
package offer

import app.analytics.events.ImmediateBookEvents
import app.analytics.events.PreBookEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class OnBookButtonClickAdapterAlt(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        // The immediate-book event is used when preBookTime is null; otherwise the pre-book event
        // is used, falling back to the immediate one if that is null.
        receiver.trackAsync(
            receiver.analyticsTracker,
            if (receiver.preBookTime == null) ImmediateBookEvents.bookEvent else PreBookEvents.bookEvent ?: ImmediateBookEvents.bookEvent
        )
        receiver.sendBookingRequest()
    }
}
