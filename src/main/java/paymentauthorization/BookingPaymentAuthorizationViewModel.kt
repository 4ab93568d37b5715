/*
 * Booking variant of the payment authorization view model. It adds no state and passes every
 * dependency to PaymentAuthorizationViewModel unchanged and in the same order, so the base class
 * does the work, with the booking's confirmed and back-from refs filling its callback slots.
 */
package paymentauthorization

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.di2.BackFromPaymentAuthorizationBookingRef
import app.di2.BackFromPaymentAuthorizationRef
import app.di2.BackFromPaymentAuthorizationRef2
import app.di2.PaymentAuthorizationConfirmedRef
import app.payment.confirm.ConfirmPaymentUseCaseImpl
import booking.BookingRemoteSourceImpl
import booking.usecase.PaymentConfirmBookingUseCase
import booking.usecase.StandardConfirmBookingUseCase

class BookingPaymentAuthorizationViewModel(
    application: Application,
    standardConfirmBookingUseCase: StandardConfirmBookingUseCase,
    paymentConfirmBookingUseCase: PaymentConfirmBookingUseCase,
    confirmPaymentUseCase: ConfirmPaymentUseCaseImpl,
    bookingRemoteSource: BookingRemoteSourceImpl,
    confirmedRef: PaymentAuthorizationConfirmedRef,
    backFromPaymentAuthorizationRef: BackFromPaymentAuthorizationRef,
    backFromPaymentAuthorizationBookingRef: BackFromPaymentAuthorizationBookingRef,
    backFromPaymentAuthorizationRef2: BackFromPaymentAuthorizationRef2,
    analyticsEventUseCase: DelegatingAnalyticsEventUseCase
) : PaymentAuthorizationViewModel(
    application,
    standardConfirmBookingUseCase,
    paymentConfirmBookingUseCase,
    confirmPaymentUseCase,
    bookingRemoteSource,
    confirmedRef,
    backFromPaymentAuthorizationRef,
    backFromPaymentAuthorizationBookingRef,
    backFromPaymentAuthorizationRef2,
    analyticsEventUseCase
) {

    /**
     * Has no body, so a booking status check in this flow records nothing; the delivery variant
     * instead tracks whether the fetched booking had card details.
     */
    override suspend fun checkBookingStatus() {
    }
}
