/*
 * Clears the order ID input by applying an empty string.
 */
package app.deliveryorder

internal class ClearInputLambda(private val viewModel: DeliveryOrderViewModelImpl) : () -> Unit {
    override fun invoke() = viewModel.applyOrderIdInput("")
}
