/*
 * Turns the service's status response into an update state. getAppUpdateStatus wraps the service
 * call, replaces any failure with a fixed message, and optionally bounds the call with a timeout.
 * invoke then maps a success to Deprecated, Loading or UpToDate, and maps any error to Error.
 */
package app.status.update

import api.ApiClient
import api.ApiService
import app.update.AppUpdateState
import appstatus.UpdateStatusResponse
import coroutines.CoroutineUtils
import errors.AppError
import result.DataResult

class ApplicationUpdateStatusUseCaseImpl(
    repository: ApiClient
) : ApplicationUpdateStatusUseCase {
    private val repository: ApiService = repository

    override suspend operator fun invoke(timeoutMs: Long?): AppUpdateState {
        return when (val result = getAppUpdateStatus(timeoutMs)) {
            is DataResult.Success -> when {
                // A deprecated flag without a store URL does not give Deprecated; it falls through
                // to the loading check or to UpToDate.
                result.data.isDeprecated && result.data.storeUrl != null -> AppUpdateState.Deprecated(result.data.storeUrl)
                result.data.isLoading -> AppUpdateState.Loading
                else -> AppUpdateState.UpToDate
            }

            is DataResult.Error -> AppUpdateState.Error(result.error)
        }
    }

    suspend fun getAppUpdateStatus(timeoutMs: Long?): DataResult<UpdateStatusResponse> {
        val block: suspend () -> DataResult<UpdateStatusResponse> = {
            repository.fetchStatus().run {
                // The service's own error is dropped here, so callers only see the fixed message.
                when (this) {
                    is DataResult.Success -> DataResult.Success(data)
                    is DataResult.Error -> DataResult.Error(AppError("Failed to determine application status."))
                }
            }
        }
        // Without a timeout the block runs directly; a timed run that yields nothing is an error.
        return timeoutMs?.let {
            // If the timed run yields null, the status is reported as an error.
            CoroutineUtils.runWithTimeoutOrNull(it, block)
                ?: DataResult.Error(AppError("Failed to determine application status."))
        } ?: block()
    }
}
