/*
 * Resolves a payment method from the given intent data through tripStatusTracker. It stores that
 * method and submits the order. An Error result posts a GenericDialogErrorEvent instead.
 */
package app.deliveryorder

import app.dialog2.GenericDialogErrorEvent
import payment.PaymentMethod2
import result.DataResult
import app.network.Event

class RequestGooglePayPaymentContinuation(private val viewModelImpl: DeliveryOrderViewModelImpl, private val intentData: String) {
    suspend fun invoke() {
        val fetchPaymentMethod = viewModelImpl.tripStatusTracker.fetchPaymentMethod(this.intentData)
        if (fetchPaymentMethod is DataResult.Success) {
            // The success data is cast to PaymentMethod2 and stored before submitOrder runs next
            // in the same coroutine.
            viewModelImpl.paymentInfoUpdater.setPaymentMethod(fetchPaymentMethod.data as PaymentMethod2)
            viewModelImpl.submitOrder()
        } else if (fetchPaymentMethod is DataResult.Error) {
            viewModelImpl.unitEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }
}
