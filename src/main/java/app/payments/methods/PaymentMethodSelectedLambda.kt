/*
 * Handles selection of a payment method row. It tracks a bank click, stores the fresh item from
 * the view model, and persists the selection on an IO coroutine before finishing the flow.
 */
package app.payments.methods

import androidx.lifecycle.viewModelScope
import payment.PaymentMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaymentMethodSelectedLambda(
    private val viewModel: PaymentMethodListViewModel,
    private val item: PaymentMethod,
) : () -> Unit {

    override fun invoke() {
        val itemId = item.id
        viewModel.onBankClicked()
        val freshObject = viewModel.findItem(itemId)
        // onSelectionChanged fires only when the item changes, but persistence still runs when it
        // is unchanged. If findItem returns null, nothing is persisted.
        if (viewModel.selectedItem != freshObject) {
            viewModel.selectedItem = freshObject
            viewModel.onSelectionChanged()
        }

        viewModel.selectedItem?.let {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.setPaymentMethodUseCase.setCurrentSelectedPaymentMethod(it)
            }.invokeOnCompletion {
                viewModel.onSelectionDone()
                if (viewModel.isCardFlow) {
                    viewModel.onCardFlowDone()
                }
            }
        }
    }
}
