/*
 * Copies the typed card number into state and validates it against the current card; success
 * clears the error, and any failure not flagged as a length error shows the invalid-number
 * message.
 */
package app.payment.ui

import resources.StringResources
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.flow.update
import payment2.PaymentResult
import payment2.ValidationError
import text.filterNumber

class NumberChangedHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {
    override fun invoke(number: String, ignored: Any?) {
        // The allowed length comes from the icon provider entry looked up by the raw text, before
        // filtering.
        val maxLength = viewModel.iconProvider[number].numberLength
        // Filtered input longer than the limit is refused and the last accepted number is kept; a
        // length equal to the limit is accepted.
        viewModel.cardNumberInput = if (number.filterNumber().length <= maxLength) number.filterNumber() else viewModel.cardNumberInput
        viewModel.state.update {
            it.copy(cardNumber = it.cardNumber.copy(value = viewModel.cardNumberInput))
        }
        val card = viewModel.card
        // With no card, neither branch runs and the old error message stays.
        if (card != null) {
            val result = viewModel.cardValidator.checkNumber(card)
            if (result is PaymentResult.Success) {
                viewModel.state.update {
                    it.copy(cardNumber = it.cardNumber.copy(value = viewModel.cardNumberInput, errorMessage = null))
                }
            } else {
                // Don't show floating validation error for LENGTH_VALIDATION_ERROR
                if (result is PaymentResult.Errors && result.errors?.contains(ValidationError.LENGTH_VALIDATION_ERROR) != true) {
                    viewModel.state.update {
                        it.copy(cardNumber = it.cardNumber.copy(
                            value = viewModel.cardNumberInput,
                            errorMessage = StringResources.getString(viewModel, R.string.payment_method_add_card_invalid_card_number)
                        ))
                    }
                }
            }
        }
    }
}
