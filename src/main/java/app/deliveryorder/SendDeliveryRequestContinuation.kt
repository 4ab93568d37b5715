/*
 * Suspending wrapper whose only step is the view model's submitOrder call.
 */
package app.deliveryorder

class SendDeliveryRequestContinuation(private val viewModelImpl: DeliveryOrderViewModelImpl) {
    suspend fun invoke() {
        viewModelImpl.submitOrder()
    }
}
