/*
 * Handles a country being typed or picked: the text is stored, and if it differs from the shown
 * value it becomes the selected country and a new suggestion list is built from the locale names.
 */
package app.payment.ui

import kotlinx.coroutines.flow.update

class CountrySelectedHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {
    override fun invoke(country: String, ignored: Any?) {
        viewModel.countryInput = country
        if (country != viewModel.state.value.country?.value) {
            val input = viewModel.countryInput
            viewModel.selectedCountry = input
            // Locale names are read while holding the list's lock, and an exact match of the input
            // is left out of the suggestions.
            val countryLabels = synchronized(viewModel.availableLocales) { viewModel.availableLocales.map { it.displayCountry } }.filter { it != input }
            val filteredCountries = countryLabels.filter { label ->
                label.startsWith(input, ignoreCase = true)
            }
            viewModel.state.update {
                it.copy(country = it.country?.copy(
                    value = viewModel.selectedCountry,
                    suggestions = filteredCountries
                ))
            }
        }
    }
}
