package app.payment.ui

import result.DataResult

class SetupCountriesCollector(private val viewModel: CardDetailsViewModel) {
    suspend fun setupCountries() {
        val locales = viewModel.analytics.getAvailableLocales()
        if (locales is DataResult.Success && locales.data.isNotEmpty()) {
            viewModel.availableLocales.clear()
            viewModel.availableLocales.addAll(locales.data)
            // A successful result is only applied when non-empty, so the first entry is always
            // present; an empty result leaves the old list as it is.
            viewModel.selectedCountry = viewModel.availableLocales[0].displayCountry
        } else if (locales is DataResult.Error) {
            // On failure the current list is left as it is
        }
    }
}
