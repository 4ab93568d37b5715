package app.cancellation.data

import app.cancellation.DomainCancellationReason
import app.cancellationapi.CancellationApi
import app.network.NetworkCaller
import app.network.NetworkResult
import errors.AppError
import result.DataResult

/** The reasons the server offers for a cancel, in its order; a reason this app doesn't know is left out. */
class ReasonsRepository(private val apiProvider: NetworkCaller<CancellationApi>) {
    suspend fun getReasons(): DataResult<List<DomainCancellationReason>> =
        when (val result = apiProvider.safeExecute { apiProvider.service.reasons() }) {
            is NetworkResult.Success -> result.body?.let { reasons -> DataResult.Success(reasons.filterNotNull().map { DomainCancellationReason(it, null) }) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            else -> DataResult.Error(AppError("network error - unable to fetch the cancellation reasons"))
        }
}
