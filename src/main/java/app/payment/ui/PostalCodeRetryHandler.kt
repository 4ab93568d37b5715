/*
 * On a postal-code failure, looks up the postal descriptor for the selected locale on a background
 * dispatcher, then either refreshes the field's label and placeholder or clears its value.
 */
package app.payment.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostalCodeRetryHandler(private val viewModel: CardDetailsViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            // With no selected locale the coroutine ends without touching state.
            val selectedLocale = viewModel.findSelectedLocale() ?: return@launch
            val descriptor = viewModel.countryRepository.getPostalCodeDescriptor(selectedLocale)
            // When the field is shown, the label and the placeholder both take the same text from
            // postalCodeLabel().
            if (descriptor.shouldShow) {
                viewModel._state.update {
                    it.copy(
                        postalCode = it.postalCode?.copy(
                            label = viewModel.postalCodeLabel(),
                            placeholder = viewModel.postalCodeLabel()
                        )
                    )
                }
            } else {
                viewModel._state.update {
                    it.copy(
                        postalCode = it.postalCode?.copy(
                            value = null
                        )
                    )
                }
            }
        }
    }
}
