/*
 * Callback that forwards to the view model's onDateSelectorRequest function.
 */
package app.deliveryorder

class RequestDateSelectorReference(
    private val viewModel: DeliveryOrderViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel.onDateSelectorRequest.invoke()
    }
}
