/*
 * Clears the view model's payment method, then invokes its onDismissRequest callback.
 */
package app.deliveryorder

class OnPaymentMethodSelectedReference(
    private val viewModelImpl: DeliveryOrderViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModelImpl.paymentMethod = null
        viewModelImpl.onDismissRequest.invoke()
    }
}
