/*
 * Suspending callable that loads the currency code from the configuration repository and stores it
 * on the offer view model.
 */
package offer

class CurrencyCodeFetchCoroutine(private val q: OfferViewModelImpl) {
    suspend operator fun invoke() {
        val c = q
        c.currencyCode = c.configurationRepository.getCurrencyCode()
    }
}
