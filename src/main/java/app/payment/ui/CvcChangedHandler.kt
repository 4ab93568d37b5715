/*
 * Stores the typed CVC, refusing anything longer than four characters, copies it into state, and
 * recomputes the CVC error once a card of known brand exists.
 */
package app.payment.ui

import app.payment.model.CardBrandType
import kotlinx.coroutines.flow.update

class CvcChangedHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {
    override fun invoke(cvc: String, ignored: Any?) {
        // A five-character paste keeps the previous value.
        viewModel.cvcInput = if (cvc.length > 4) viewModel.cvcInput else cvc
        viewModel.state.update {
            it.copy(cvc = it.cvc.copy(value = viewModel.cvcInput))
        }
        val card = viewModel.card
        if (card != null && card.brand != CardBrandType.UNKNOWN) {
            viewModel.state.update {
                it.copy(cvc = it.cvc.copy(errorMessage = viewModel.computeCvcError(card)))
            }
        }
    }
}
