/*
 * Acts only when the country list collapses: the field returns to the selected country and its
 * suggestions are emptied, dropping any partly typed text.
 */
package app.payment.ui

import kotlinx.coroutines.flow.update

class ToggleCountryListHandler(private val viewModel: CardDetailsViewModel) : (Boolean, Any?) -> Unit {
    override fun invoke(isExpanded: Boolean, ignored: Any?) {
        if (!isExpanded) {
            viewModel.state.update {
                it.copy(country = it.country?.copy(
                    value = viewModel.selectedCountry,
                    suggestions = emptyList()
                ))
            }
        }
    }
}
