/*
 * Decides which delivery option to offer. A successful configuration state becomes a partner
 * delivery carrying that configuration. Any error state falls back to checking whether the
 * configuration rules allow standard delivery.
 */
package app.delivery

import app.fetch.Fetcher
import app.model2.DeliveryOption
import config.DomainUrlConfiguration
import configuration.ConfigurationRepository
import errors.AppError
import result.DataResult
import state.StateProvider

class ShouldShowDeliveryChipUseCase (
    private val stateProvider: StateProvider<DataResult<DomainUrlConfiguration>>,
    private val rules: ConfigurationRepository
) : Fetcher<DeliveryOption> {

    /**
     * Returns Error when delivery is disabled or standard delivery is missing. Otherwise it
     * returns Success with Empty, which marks the allowed standard case.
     */
    suspend fun checkStandardDelivery(): DataResult<DeliveryOption> =
        if (rules.isDeliveryDisabled() || !rules.hasStandardDelivery())
            DataResult.Error(AppError("Cannot show delivery"))
        else
            DataResult.Success(DeliveryOption.Empty)

    override suspend fun fetch(): DataResult<DeliveryOption> {

        return when (val result = stateProvider.get()) {
            is DataResult.Success -> DataResult.Success(DeliveryOption.PartnerDelivery(result.data))


            is DataResult.Error -> checkStandardDelivery()
        }
    }
}
