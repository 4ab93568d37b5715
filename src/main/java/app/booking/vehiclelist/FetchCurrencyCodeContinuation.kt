/*
 * Loads the currency code from the configuration repository into the view model's currencyCode.
 */
package app.booking.vehiclelist

suspend fun VehicleListViewModel.fetchCurrencyCode() {
        currencyCode = configurationRepository.getCurrencyCode()
    }
