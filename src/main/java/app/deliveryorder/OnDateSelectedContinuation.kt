/*
 * Suspending step that only calls the view model's updateFare.
 */
package app.deliveryorder

class OnDateSelectedContinuation(private val viewModelImpl: DeliveryOrderViewModelImpl) {

    suspend fun invoke() {
        viewModelImpl.updateFare()
    }
}
