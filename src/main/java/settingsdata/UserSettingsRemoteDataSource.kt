/*
 * Fetches and saves the user's settings through Retrofit calls wrapped by the network caller, and
 * turns each NetworkResult into a DataResult or an ActionResult. HTTP errors carry the error body
 * mapped by ErrorMapper, and exceptions become fixed network messages.
 */
package settingsdata

import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.data.model.usersettings.UserSettings
import errors.AppError
import mapper.ErrorMapper
import result.ActionResult
import result.DataResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/** The user's settings on the API. */
interface UserSettingsApi {
    @GET("v1/me/settings")
    suspend fun getUserSettings(): Response<UserSettings>

    @PUT("v1/me/settings")
    suspend fun saveUserSettings(@Body userSettings: UserSettings): Response<Void>
}

/** Reads and saves the user's settings on the API; its error body goes through ErrorMapper. */
class UserSettingsRemoteDataSource(private val api: NetworkCaller<UserSettingsApi>) {

    /**
     * A successful answer without a body still yields an error, since there are then no settings
     * to return.
     */
    suspend fun getUserSettings(): DataResult<UserSettings> =
        when (val result = api.safeExecute { api.service.getUserSettings() }) {
            is NetworkResult.Success -> result.body?.let { DataResult.Success(it) }
                ?: DataResult.Error(AppError("network response error - invalid null response body"))
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            is NetworkResult.ExceptionError -> DataResult.Error(AppError("network error - unable to fetch user settings"))
        }

    /**
     * The PUT answer has no body, so any success is Idle. Both whens list the NetworkResult cases
     * without an else, so a new case fails to compile until it is handled.
     */
    suspend fun saveUserSettings(userSettings: UserSettings): ActionResult =
        when (val result = api.safeExecute { api.service.saveUserSettings(userSettings) }) {
            is NetworkResult.Success -> ActionResult.Idle
            is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))
            is NetworkResult.ExceptionError -> ActionResult.Failure(AppError("network error - unable to save user settings"))
        }
}
