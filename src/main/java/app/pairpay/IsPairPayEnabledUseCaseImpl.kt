package app.pairpay

import app.fetch.Fetcher
import configuration.ConfigurationRepository
import result.DataResult

/** Whether Pair & Pay is offered, as the remote settings say. */
class IsPairPayEnabledUseCaseImpl(private val configuration: ConfigurationRepository) : Fetcher<Boolean> {
    override suspend fun fetch(): DataResult<Boolean> = DataResult.Success(configuration.isPairPayEnabled())
}
