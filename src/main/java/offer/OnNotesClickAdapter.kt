/*
 * Records the notes analytics event, then invokes the view model's onOfferAccepted callback.
 */
package offer

import app.analytics.events.NotesEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class OnNotesClickAdapter(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        receiver.trackAsync(receiver.analyticsTracker, NotesEvents.notesEvent)
        receiver.onOfferAccepted.invoke()
    }
}
