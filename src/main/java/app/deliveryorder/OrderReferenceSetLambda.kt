/*
 * Callback that hands an entered order reference string to the view model's applyOrderIdInput.
 */
package app.deliveryorder

class OrderReferenceSetLambda(
    private val viewModelImpl: DeliveryOrderViewModelImpl
): (String, OrderBookingSource) -> Unit {
    override fun invoke(orderReference: String, source: OrderBookingSource) {
        viewModelImpl.applyOrderIdInput(orderReference)
    }
}
