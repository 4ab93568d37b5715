/*
 * No-argument action that records the offer error analytics event; OfferShowDialogLambda passes it
 * as the dialog's action.
 */
package offer

import app.analytics.events.OfferErrorEvents
import com.belronex.passengerapp.presentation.base.trackAsync

class OfferShowErrorAction(private val c: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        c.trackAsync(c.analyticsTracker, OfferErrorEvents.errorEvent)
    }
}
