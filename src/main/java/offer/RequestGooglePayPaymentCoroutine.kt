/*
 * Exchanges a Google Pay token for a payment method through localeProvider; success stores it and
 * sends the booking request, error posts a generic error dialog.
 */
package offer

import payment.PaymentMethod2
import result.DataResult
import app.dialog2.GenericDialogErrorEvent
import app.network.Event

internal suspend fun OfferViewModelImpl.requestGooglePayPaymentMethodFromIntent(gpayToken: String) {
    when (val result = localeProvider.getPaymentMethod(gpayToken)) {
        is DataResult.Success -> {
            paymentMethodUpdater.setPaymentMethod(result.data as PaymentMethod2?)
            sendBookingRequest()
        }
        is DataResult.Error -> {
            unitEvent.postValue(Event(GenericDialogErrorEvent()))
            // Both payment header buttons are hidden; if headerState has no value, copy is skipped
            // and null is posted.
            headerState.postValue(headerState.value?.copy(isGPayVisible = false, isGetPaymentVisible = false))
        }
    }
}
