/*
 * Turns the ETA response from the API into a positive whole-number result, and maps every other
 * outcome to an error.
 */
package app.eta

import errors.AppError
import app.eta.api.EtaApi
import app.eta.api.EtaApiImpl
import result.DataResult

class EtaFetcher(
    etaApi: EtaApiImpl
) : EtaSource {

    private val etaApi: EtaApi = etaApi

    override suspend fun getEtaMinutes(latitude: Double, longitude: Double): DataResult<Int> {
        // Any non-success result from the API is replaced by one generic error, so the original
        // error detail is not passed on.
        return when (val result = etaApi.getEta(latitude, longitude)) {
            is DataResult.Success -> {
                result.data.duration?.toInt()
                    ?.let { duration ->
                        if (duration > 0) {
                            DataResult.Success(duration)
                        } else {
                            DataResult.Error(
                                AppError("Invalid Eta value returned from data source - value must be greater than 0")
                            )
                        }
                    }
                    ?: DataResult.Error(
                        AppError("Invalid Eta value returned from data source")
                    )
            }

            else -> DataResult.Error(AppError("Error fetching eta from data source"))
        }
    }
}
