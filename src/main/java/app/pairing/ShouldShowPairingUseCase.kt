/*
 * Reports whether pairing should show by wrapping ConfigurationRepository.shouldShow() in a
 * Success, so this fetch never builds an Error.
 */
package app.pairing

import configuration.ConfigurationRepository
import app.fetch.Fetcher
import result.DataResult

class ShouldShowPairingUseCase(private val pairingRepository: ConfigurationRepository) : Fetcher {
    override suspend fun fetch(): DataResult<Boolean> {
        return DataResult.Success(pairingRepository.shouldShow())
    }
}
