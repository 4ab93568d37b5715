/*
 * Looks up a Google Pay payment method from intent data. A success goes to processGooglePayResult,
 * and a failure posts a generic error dialog event.
 */
package app.pelretec

import app.dialog2.GenericDialogErrorEvent
import app.network.Event
import result.DataResult

private suspend fun DalleLorTripViewModel.requestGooglePayPaymentMethodFromIntent(intentData: String?) {
    when (val result = paymentMethodGateway.getPaymentMethod(intentData)) {
        is DataResult.Success -> processGooglePayResult(result.data)
        is DataResult.Error -> events.postValue(Event(GenericDialogErrorEvent()))
    }
}
