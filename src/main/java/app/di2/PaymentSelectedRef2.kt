/*
 * Launches PaymentSelectedSuspendLambda for the delivery order view model in its viewModelScope on
 * Dispatchers.IO. invoke returns at once, and clearing the model cancels the work.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.deliveryorder.DeliveryOrderViewModelImpl
import app.deliveryorder.PaymentSelectedSuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentSelectedRef2(
    private val receiver: DeliveryOrderViewModelImpl
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO, block = PaymentSelectedSuspendLambda(receiver))
    }
}
