/*
 * Delivery variant of the payment authorization view model. Its dependencies go straight to the
 * base class, with delivery's confirmed handler and its dismissed and error refs in the callback
 * slots. The one added behaviour is an analytics event on each booking status check, recording
 * whether the last fetched booking carried card details.
 */
package paymentauthorization

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.analytics.events.PaymentDetailsAbsentEvent
import app.analytics.events.PaymentDetailsPresentEvent
import app.di2.DeliveryConfirmedHandler
import app.di2.PaymentAuthorizationDismissedRef
import app.di2.PaymentAuthorizationDismissedSuspendRef
import app.di2.PaymentAuthorizationErrorRef
import app.payment.confirm.ConfirmPaymentUseCaseImpl
import booking.BookingRemoteSourceImpl
import booking.usecase.PaymentConfirmBookingUseCase
import booking.usecase.StandardConfirmBookingUseCase
import com.belronex.passengerapp.presentation.base.trackSuspend

class DeliveryPaymentAuthorizationViewModel(
    application: Application,
    standardConfirmBookingUseCase: StandardConfirmBookingUseCase,
    paymentConfirmBookingUseCase: PaymentConfirmBookingUseCase,
    confirmPaymentUseCase: ConfirmPaymentUseCaseImpl,
    bookingRemoteSource: BookingRemoteSourceImpl,
    deliveryConfirmedHandler: DeliveryConfirmedHandler,
    dismissedRef: PaymentAuthorizationDismissedRef,
    dismissedSuspendRef: PaymentAuthorizationDismissedSuspendRef,
    errorRef: PaymentAuthorizationErrorRef,
    analyticsEventUseCase: DelegatingAnalyticsEventUseCase
) : PaymentAuthorizationViewModel(
    application,
    standardConfirmBookingUseCase,
    paymentConfirmBookingUseCase,
    confirmPaymentUseCase,
    bookingRemoteSource,
    deliveryConfirmedHandler,
    dismissedRef,
    dismissedSuspendRef,
    errorRef,
    analyticsEventUseCase
) {

    /**
     * Same object as analyticsEventUseCase, held through its TrackAnalyticsEventUseCase type so
     * trackSuspend can be called on it.
     */
    private val tracker: TrackAnalyticsEventUseCase = analyticsEventUseCase

    /**
     * paymentDetails is the booking the polling task stored from its last cached fetch; while it
     * is null, for example after a FoundBooking result, no event is sent.
     */
    override suspend fun checkBookingStatus() {
        paymentDetails?.also { paymentDetails ->
            tracker.trackSuspend(if (paymentDetails.cardDetails != null) PaymentDetailsPresentEvent else PaymentDetailsAbsentEvent)
        }
    }
}
