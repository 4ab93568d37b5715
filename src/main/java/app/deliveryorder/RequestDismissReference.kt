/*
 * No-argument callback that just calls the view model's requestDismiss.
 */
package app.deliveryorder

class RequestDismissReference(
    private val viewModel: DeliveryOrderViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel.requestDismiss()
    }
}
