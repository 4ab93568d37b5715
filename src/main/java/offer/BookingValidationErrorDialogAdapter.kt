/*
 * No-argument callback that records the validation analytics event through trackAsync on the offer
 * view model's tracker.
 */
package offer

import app.analytics.events.ValidationEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class BookingValidationErrorDialogAdapter(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        receiver.trackAsync(receiver.analyticsTracker, ValidationEvents.validationEvent)
    }
}
