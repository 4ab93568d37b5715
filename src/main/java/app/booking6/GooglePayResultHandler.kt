/*
 * Passes Google Pay payment data to createGooglePayPaymentMethod; the first callback posts a
 * generic error dialog event, and the second hands the created method to changePaymentMethod.
 */
package app.booking6

import app.network.Event
import app.dialog2.GenericDialogErrorEvent

internal class GooglePayResultHandler(
    private val viewModel: PrebookingPaymentAuthorizationViewModel,
    private val paymentData: String,
) {
    suspend operator fun invoke() {
        viewModel.googlePayHandler.createGooglePayPaymentMethod(
            paymentData,
            {
                viewModel.unitEvent.postValue(Event(GenericDialogErrorEvent()))
            },
            { domainGooglePay ->
                viewModel.changePaymentMethod(domainGooglePay)
            },
        )
    }
}
