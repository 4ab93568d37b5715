/*
 * Handles a selected date by launching two IO coroutines in the delivery-order view model's scope,
 * one running UpdateDateContinuation and one running OnDateSelectedContinuation.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.deliveryorder.DeliveryOrderViewModelImpl
import app.deliveryorder.OnDateSelectedContinuation
import app.deliveryorder.UpdateDateContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DateSelectedRef(private val target: DeliveryOrderViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        val scope = target.viewModelScope
        // These are separate launches, so the two coroutines run concurrently with no ordering
        // between them.
        scope.launch(Dispatchers.IO) { UpdateDateContinuation(target).invoke() }
        scope.launch(Dispatchers.IO) { OnDateSelectedContinuation(target).invoke() }
    }
}
