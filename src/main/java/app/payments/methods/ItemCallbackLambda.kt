/*
 * Forwards a row tap to the view model's onItemSelected, passing along the row's payment method.
 */
package app.payments.methods

import payment.PaymentMethod

class ItemCallbackLambda(
    private val viewModel: PaymentMethodListViewModel,
    private val item: PaymentMethod,
) : () -> Unit {

    override fun invoke() {
        (viewModel.onItemSelected as (PaymentMethod) -> Unit).invoke(item)
    }
}
