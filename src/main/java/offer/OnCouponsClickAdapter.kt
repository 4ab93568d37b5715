/*
 * Records the coupons analytics event, then invokes the view model's onCancelAction callback.
 */
package offer

import app.analytics.events.CouponsEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class OnCouponsClickAdapter(private val receiver: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        receiver.trackAsync(receiver.analyticsTracker, CouponsEvents.couponsEvent)
        receiver.onCancelAction.invoke()
    }
}
