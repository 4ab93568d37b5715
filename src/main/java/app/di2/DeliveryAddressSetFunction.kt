package app.di2

import app.deliveryorder.DeliveryOrderViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is untyped Any?, so a null or wrongly typed value fails only when invoked.
 */
class DeliveryAddressSetFunction(viewModel: Any?) : FunctionReferenceImpl(
    0,
    viewModel,
    DeliveryOrderViewModelImpl::class.java,
    "onDeliveryAddressSet",
    "onDeliveryAddressSet()V",
    0
), () -> Unit {
    /**
     * Null or a non-DeliveryOrderViewModelImpl receiver makes this cast throw.
     */
    override fun invoke() {
        (receiver as DeliveryOrderViewModelImpl).onDeliveryAddressSet()
    }
}
