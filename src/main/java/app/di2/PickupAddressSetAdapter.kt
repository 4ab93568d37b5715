/*
 * Starts onPrebookingTimeUpdated on the delivery order view model in a coroutine on its scope,
 * using Dispatchers.Default. It returns before that work runs, and the work is cancelled when the
 * scope is cleared.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.deliveryorder.DeliveryOrderViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickupAddressSetAdapter(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.onPrebookingTimeUpdated() }
    }
}
