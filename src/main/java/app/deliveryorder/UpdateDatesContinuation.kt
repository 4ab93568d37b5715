/*
 * Suspending step that only calls the view model's updateDates with null.
 */
package app.deliveryorder

class UpdateDatesContinuation(
    private val viewModelImpl: DeliveryOrderViewModelImpl
) {

    suspend fun invokeSuspend() {
        viewModelImpl.updateDates(null)
    }
}
