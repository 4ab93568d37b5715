package app.payment.ui

import result.DataResult

class SetupCountriesCollector(private val viewModel: CardDetailsViewModel) {
    suspend fun setupCountries() {
        val locales = viewModel.analytics.getAvailableLocales()
        if (locales is DataResult.Success) {
            viewModel.availableLocales.clear()
            viewModel.availableLocales.addAll(locales.data)
            // Assumes a successful result is non-empty; an empty list throws here, after the old
            // list has already been cleared.
            viewModel.selectedCountry = viewModel.availableLocales[0].displayCountry
        } else if (locales is DataResult.Error) {
            // On failure the current list is left as it is
        }
    }
}
