package app.di2

import androidx.lifecycle.u1_2
import app.deliveryorder.DeliveryOrderViewModelImpl
import app.di.Provider

/**
 * Builds the view model through u1_2 with the given owner and provider, so repeated calls for the
 * same owner go through u1_2 each time.
 */
class PaymentViewModelFactory(
    private val owner: androidx.lifecycle.v1_2,
    private val factory: Provider<DeliveryOrderViewModelImpl>
) : () -> DeliveryOrderViewModelImpl {
    override fun invoke(): DeliveryOrderViewModelImpl {
        return u1_2(owner, factory, 0).a(DeliveryOrderViewModelImpl::class.java)
    }
}
