/*
 * Records the book-later analytics event, then invokes the view model's onInfoClicked callback.
 */
package offer

import app.analytics.events.BookLaterEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class OnBookLaterClickAdapter(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        receiver.trackAsync(receiver.analyticsTracker, BookLaterEvents.bookLaterEvent)
        receiver.onInfoClicked.invoke()
    }
}
