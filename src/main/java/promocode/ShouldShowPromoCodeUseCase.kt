/*
 * Decides whether the promo code entry may be shown, which requires configuration to report it
 * enabled and not dismissed. fetch wraps that answer in DataResult.Success and never returns an
 * error result.
 */
package promocode

import app.fetch.Fetcher
import configuration.ConfigurationRepository
import result.DataResult

class ShouldShowPromoCodeUseCase internal constructor(
    private val configurationRepository: ConfigurationRepository
) : Fetcher<Boolean> {

    suspend fun canShow(): Boolean {
        // The && short-circuits, so the dismissed flag is not read when promo codes are disabled.
        return configurationRepository.isPromoCodeEnabled() && !configurationRepository.isPromoCodeDismissed()
    }

    override suspend fun fetch(): DataResult<Boolean> {
        return DataResult.Success(canShow())
    }
}
