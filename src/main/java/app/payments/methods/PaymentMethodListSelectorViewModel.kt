/*
 * A payment-method selector variant of CreditCardActionsViewModel that records its primary and
 * secondary actions as booking analytics events.
 */
package app.payments.methods

import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.TrackBookingCreationContextAnalyticsEventUseCaseImpl
import app.booking.navigation.BookingNavigator
import app.domain.payment.CreditCardActionsViewModel
import errors.ErrorMapper
import com.belronex.passengerapp.presentation.base.trackAsync
import bookingevents.PrimaryActionEvent
import bookingevents.SecondaryActionEvent

class PaymentMethodListSelectorViewModel(
    application: Application,
    navigator: BookingNavigator,
    errorMapper: ErrorMapper,
    analytics: TrackBookingCreationContextAnalyticsEventUseCaseImpl,
) : CreditCardActionsViewModel(application, navigator, errorMapper, analytics) {

    /**
     * The booking-context analytics use case is kept under the general TrackAnalyticsEventUseCase
     * type, and both action hooks hand this field to trackAsync.
     */
    private val analytics: TrackAnalyticsEventUseCase = analytics

    /**
     * The action overrides only track events; they do no navigation.
     */
    override fun onPrimaryAction() {
        trackAsync(analytics, PrimaryActionEvent)
    }

    override fun onSecondaryAction() {
        trackAsync(analytics, SecondaryActionEvent)
    }
}
