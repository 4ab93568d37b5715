/*
 * Deletes a card chosen from the payment method list. It looks the item up again by id, and only
 * if the current object is a DomainCard does it start an IO coroutine. That coroutine shows a
 * loader, calls the repository's deleteCard, then either refreshes the list or posts an error, and
 * the loader is hidden whenever the job ends.
 */
package app.payments.methods

import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.DeleteCardLoaderState
import com.belronex.passengerapp.presentation.base.HideLoader
import payment.PaymentMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.Event
import result.ActionResult
import app.dialog2.GenericDialogErrorEvent

class DeleteCardLambda(
    private val viewModel: PaymentMethodListViewModel,
    private val item: PaymentMethod,
) : () -> Unit {

    override fun invoke() {
        val itemId = item.id
        val freshObject = viewModel.findItem(itemId)
        (freshObject as? DomainCard)?.let {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loaderState.postValue(
                    Event(DeleteCardLoaderState),
                )
                val deleteResult = viewModel.paymentRepository.deleteCard(it)
                // An Idle result is treated as success: card clicks are tracked and the list is
                // fetched again; any other result that is not Failure does nothing.
                if (deleteResult is ActionResult.Idle) {
                    viewModel.onCardsClicked()
                    viewModel.fetchPaymentMethods()
                } else if (deleteResult is ActionResult.Failure) {
                    viewModel.errorEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }.invokeOnCompletion {
                viewModel.loaderState.postValue(
                    Event(HideLoader),
                )
            }
        }
    }
}
