/*
 * Implements RegisterDeviceService by sending each call through NetworkCaller.safeExecute to
 * UserService and turning the outcome into an ActionResult or DataResult. No state is kept between
 * requests, so each method stands alone and the order of calls is left to the caller. clear is not
 * supported, because there is no local data to drop.
 */
package consumer.user

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import errors.AppError
import mapper.ErrorMapper
import app.network.NetworkCaller
import app.network.NetworkResult
import result.ActionResult
import result.DataResult

/**
 * Every call maps NetworkResult to a result type: Success becomes Idle or data, the API's error
 * body (HttpError) goes through ErrorMapper, and an exception gets a fixed message.
 */
internal class UserNetworkDataSource(private val api: NetworkCaller<UserService>): RegisterDeviceService {

    override suspend fun verifyUserEmail(body: VerifyEmailRequestBody): ActionResult {
        // The endpoint returns Response<Void>, so Success carries nothing to read and maps
        // straight to Idle.
        return when (val result = api.safeExecute { api.service.verifyUserEmail(body) }) {
            is NetworkResult.Success -> {
                ActionResult.Idle
            }
            is NetworkResult.HttpError -> {
                // An HTTP error status passes the raw error body to ErrorMapper, which builds the
                // AppError from it.
                ActionResult.Failure(ErrorMapper.map(result.errorBody))
            }
            is NetworkResult.ExceptionError -> {
                ActionResult.Failure(
                    AppError("network error - unable to verify user email")
                )
            }
        }

    }

    /**
     * Uses the same mapping as verifyUserEmail, so a success status with no body still counts as a
     * registered device.
     */
    override suspend fun registerDevice(body: RegisterDeviceRequestBody): ActionResult {
        return when (val result = api.safeExecute { api.service.registerDevice(body) }) {
            is NetworkResult.Success -> {
                ActionResult.Idle
            }
            is NetworkResult.HttpError -> {
                ActionResult.Failure(ErrorMapper.map(result.errorBody))
            }
            is NetworkResult.ExceptionError -> {
                ActionResult.Failure(
                    AppError("network error - unable to add device")
                )
            }
        }

    }

    /**
     * Only the status decides the result here, since DELETE v1/me returns no body.
     */
    override suspend fun deleteUserAccount(): ActionResult {
        return when (val result = api.safeExecute { api.service.deleteUserAccount() }) {
            is NetworkResult.Success -> {
                ActionResult.Idle
            }
            is NetworkResult.HttpError -> {
                ActionResult.Failure(ErrorMapper.map(result.errorBody))
            }
            is NetworkResult.ExceptionError -> {
                ActionResult.Failure(
                    AppError("network error - unable to verify user email")
                )
            }
        }
    }

    /**
     * lang goes into the lang query parameter and user becomes the PUT body. Only the status
     * matters, since the response has no body.
     */
    override suspend fun updateUserProfile(lang: String, user: User): ActionResult {
        return when (val result = api.safeExecute { api.service.updateUserProfile(lang = lang, updateUser = user) }) {
            is NetworkResult.Success -> {
                ActionResult.Idle
            }
            is NetworkResult.HttpError -> {
                ActionResult.Failure(ErrorMapper.map(result.errorBody))
            }
            is NetworkResult.ExceptionError -> {
                ActionResult.Failure(
                    AppError("network error - unable to update user")
                )
            }
        }
    }

    /**
     * Success needs two checks before any data is returned: a non-null body and a non-null id. For
     * example, a 200 with a null body gives the null-body error, and a body whose id is null gives
     * the domain-model error instead of Success.
     */
    override suspend fun getUserProfile(): DataResult<User> {
        return when (val result = api.safeExecute { api.service.getUserProfile() }) {
            is NetworkResult.Success -> {
                result.body?.let { user ->
                    user.id?.let {
                        DataResult.Success(user)
                    } ?: DataResult.Error(
                        AppError("Unable to map user to domain model - User id must be present")
                    )
                } ?: DataResult.Error(
                    AppError("network response error - invalid null response body")
                )
            }
            is NetworkResult.HttpError -> {
                // Error statuses take the same ErrorMapper path as the write calls.
                DataResult.Error(ErrorMapper.map(result.errorBody))
            }
            is NetworkResult.ExceptionError -> {
                DataResult.Error(
                    AppError("network error - unable to fetch user")
                )
            }
        }
    }

    /**
     * Always fails, since this source holds no cached user to clear.
     */
    override fun clear(): ActionResult {
        return ActionResult.Failure(
            AppError("Clearing not supported")
        )
    }
}
