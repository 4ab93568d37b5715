/*
 * Stores the typed postal code and copies it into state; an absent postal field stays absent.
 */
package app.payment.ui

import kotlinx.coroutines.flow.update

class PostalCodeChangedHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {
    override fun invoke(postalCode: String, ignored: Any?) {
        viewModel.postalCodeInput = postalCode
        viewModel.state.update {
            it.copy(postal = it.postal?.copy(value = viewModel.postalCodeInput))
        }
    }
}
