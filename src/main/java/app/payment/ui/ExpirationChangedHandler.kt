/*
 * Keeps the expiry field in step with typing: the filtered text is stored and copied into state,
 * then checked against the current card so the error is cleared on success and set only in one
 * narrow case.
 */
package app.payment.ui

import resources.StringResources
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.flow.update
import payment2.PaymentResult
import payment2.ValidationError
import text.filterExpiry

class ExpirationChangedHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {
    override fun invoke(expiration: String, ignored: Any?) {
        // Filtered text of five or more characters is refused and the previous input stays, so the
        // stored value never grows past four characters.
        viewModel.expiryInput = if (expiration.filterExpiry().length < 5) expiration.filterExpiry() else viewModel.expiryInput
        viewModel.state.update {
            it.copy(expiry = it.expiry.copy(value = viewModel.expiryInput))
        }
        // With no card nothing is validated, and any earlier error message stays in state.
        val card = viewModel.card
        if (card != null) {
            val result = viewModel.cardValidator.checkExpiry(card)
            // Success clears the error; a failure that includes the length error leaves the
            // message as it was.
            if (result is PaymentResult.Success) {
                viewModel.state.update {
                    it.copy(expiry = it.expiry.copy(value = viewModel.expiryInput, errorMessage = null))
                }
            } else {
                // Don't show floating validation error for LENGTH_VALIDATION_ERROR
                // and don't show "invalid expiry date" while user is typing
                if (result is PaymentResult.Errors && result.errors?.contains(ValidationError.LENGTH_VALIDATION_ERROR) != true) {
                    // Only show the error once four characters have been entered
                    if (4 == viewModel.expiryInput.length) {
                        viewModel.state.update {
                            it.copy(expiry = it.expiry.copy(
                                value = viewModel.expiryInput,
                                errorMessage = StringResources.getString(viewModel, R.string.payment_method_add_card_invalid_expiry_date)
                            ))
                        }
                    }
                }
            }
        }
    }
}
