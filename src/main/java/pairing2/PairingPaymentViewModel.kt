/*
 * Pairing-specific payment authorization view model that hands every dependency to
 * PaymentAuthorizationViewModel and overrides three behaviours: the two error dialogs it returns
 * and the booking status check. Each dialog wraps a callback that holds this view model, so
 * dismissing the dialog calls back into onErrorDismissed or onPreAuthErrorDismissed. The status
 * check only records an analytics event.
 */
package pairing2

import android.app.Application
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.TrackAnalyticsEventUseCase
import app.dialog2.DialogError
import app.dialog2.DialogErrorAction
import app.di2.BookingConfirmedAdapter
import app.di2.PaymentAuthorizationDismissedAdapter
import app.di2.PaymentAuthorizationDismissedSecondaryAdapter
import app.di2.PaymentAuthorizationDismissedTertiaryAdapter
import app.payment.confirm.ConfirmPaymentUseCaseImpl
import booking.usecase.PaymentConfirmBookingUseCase
import booking.usecase.StandardConfirmBookingUseCase
import com.belronex.passengerapp.presentation.base.trackSuspend
import events.AnalyticsEvent
import paymentauthorization.PaymentAuthorizationViewModel
import booking.BookingRemoteSourceImpl

class PairingPaymentViewModel(
    application: Application,
    standardConfirmBookingUseCase: StandardConfirmBookingUseCase,
    paymentConfirmBookingUseCase: PaymentConfirmBookingUseCase,
    confirmPaymentUseCaseImpl: ConfirmPaymentUseCaseImpl,
    bookingRemoteSourceImpl: BookingRemoteSourceImpl,
    onPaymentConfirmedUseCase: BookingConfirmedAdapter,
    bump: PaymentAuthorizationDismissedAdapter,
    pi2: PaymentAuthorizationDismissedSecondaryAdapter,
    bl: PaymentAuthorizationDismissedTertiaryAdapter,
    paymentHandler: DelegatingAnalyticsEventUseCase
) : PaymentAuthorizationViewModel(
    application,
    standardConfirmBookingUseCase,
    paymentConfirmBookingUseCase,
    confirmPaymentUseCaseImpl,
    bookingRemoteSourceImpl,
    onPaymentConfirmedUseCase,
    bump,
    pi2,
    bl,
    paymentHandler
) {
    /**
     * Same object as the constructor argument, exposed under the TrackAnalyticsEventUseCase type,
     * which is the type trackSuspend is called on below.
     */
    val paymentHandler: TrackAnalyticsEventUseCase = paymentHandler
    /**
     * Built once per instance. The callback only keeps a reference to this view model and runs
     * when the dialog is dismissed, so passing this during construction does not call anything
     * yet.
     */
    val errorDismissedAction: DialogErrorAction = DialogErrorAction(ErrorDismissedFunction(this))
    val preAuthErrorDismissedAction: DialogErrorAction = DialogErrorAction(PreAuthErrorDismissedFunction(this))

    /**
     * Returns the same stored instance on every call rather than a new dialog.
     */
    override fun getGenericErrorDialog(): DialogError = errorDismissedAction

    override fun getPreAuthErrorDialog(): DialogError = preAuthErrorDismissedAction

    /**
     * Does not call the superclass version. When paymentDetails is null nothing happens; otherwise
     * exactly one PAIRING_PAYMENT_AUTHORIZATION event is tracked per call.
     */
    override suspend fun checkBookingStatus() {
        if (paymentDetails != null) {
            paymentHandler.trackSuspend(AnalyticsEvent.PAIRING_PAYMENT_AUTHORIZATION)
        }
    }
}
