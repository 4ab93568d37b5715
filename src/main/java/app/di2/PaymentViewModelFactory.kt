package app.di2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.deliveryorder.DeliveryOrderViewModelImpl
import app.di.Provider

/**
 * Builds the view model through ViewModelProvider with the given owner and provider, so repeated calls for the
 * same owner return the instance its store holds.
 */
class PaymentViewModelFactory(
    private val owner: ViewModelStoreOwner,
    private val factory: Provider<DeliveryOrderViewModelImpl>
) : () -> DeliveryOrderViewModelImpl {
    override fun invoke(): DeliveryOrderViewModelImpl {
        return ViewModelProvider(owner, factory)[DeliveryOrderViewModelImpl::class.java]
    }
}
