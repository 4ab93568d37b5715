/*
 * Sends the prebooking screen's view, primary action and secondary action analytics events by
 * overriding BookingDetailsViewModel's tracking hooks, and logs each with a null first argument.
 */
package app.booking6

import app.analytics.PrebookingPrimaryActionEvent
import app.analytics.PrebookingScreenViewEvent
import app.analytics.PrebookingSecondaryActionEvent
import com.belronex.passengerapp.presentation.base.logAnalyticsEvent

/**
 * The protected constructor passes null for all thirteen parent arguments.
 */
class PrebookingScreenBase protected constructor() : BookingDetailsViewModel(
    null, null, null, null, null, null, null, null, null, null, null, null, null
) {

    override fun trackScreenView() {
        logAnalyticsEvent(null, PrebookingScreenViewEvent)
    }

    override fun trackPrimaryActionClick() {
        logAnalyticsEvent(null, PrebookingPrimaryActionEvent)
    }

    override fun trackSecondaryActionClick() {
        logAnalyticsEvent(null, PrebookingSecondaryActionEvent)
    }

}
