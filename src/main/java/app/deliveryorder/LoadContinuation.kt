/*
 * Reloads the form, flagging true only when both addresses are null, then calls
 * updateVisibility(0).
 */
package app.deliveryorder

class LoadContinuation(private val viewModel: DeliveryOrderViewModelImpl) {

    suspend fun invoke() {
        viewModel.loadForm(
            viewModel.pickupAddress == null && viewModel.destinationAddress == null
        )

        viewModel.updateVisibility(0)
    }
}
