/*
 * Casts its untyped receiver to DeliveryOrderViewModelImpl and calls onDeliveryAddressSet; a null
 * or other receiver throws.
 */
package app.di2

import app.deliveryorder.DeliveryOrderViewModelImpl

class DeliveryAddressSetFunction(private val receiver: Any?) : () -> Unit {
    override fun invoke() {
        (receiver as DeliveryOrderViewModelImpl).onDeliveryAddressSet()
    }
}
