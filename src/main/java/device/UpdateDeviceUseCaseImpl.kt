/*
 * Refreshes the session first and fails at once if the refresh reports logged out. Otherwise it
 * reads the stored push token and the push installation id and sends both to the register-device
 * service, whose result is returned. If combining the two values yields null, the result is a
 * missing-device-info failure.
 */
package device

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import coroutines.combineSuspend
import deviceinfo.DeviceInfoStore
import errors.AppError
import app.login.LoginState
import consumer.user.RegisterDeviceService
import result.ActionResult
import result.successData
import app.auth2.TokenRefresher
import storage.LocalStore

class UpdateDeviceUseCaseImpl(private val deviceStore: DeviceInfoStore,
                              private val localStore: LocalStore,
                              private val registerDeviceService: RegisterDeviceService,
                              private val userSessionProvider: TokenRefresher
) :
    UpdateDeviceUseCase {

    override suspend fun updateDevice(): ActionResult {
        // The when has no else, so it must cover every LoginState case; adding a state means
        // adding a branch here.
        return when(userSessionProvider.refresh()) {
            is LoginState.LoggedIn -> updateDeviceInfo()
            is LoginState.LoggedOut -> ActionResult.Failure(AppError("Must be logged in to update device"))
        }
    }

    private suspend fun updateDeviceInfo(): ActionResult =
        combineSuspend(deviceStore.getPushToken().successData(),
            localStore.getString("PUSH_INSTALLATION_ID", null).successData()) { pushToken, installationId ->
            registerDeviceService.registerDevice(RegisterDeviceRequestBody(installationId,
                pushToken))
        } ?: ActionResult.Failure(AppError("Missing device info to add device"))
}
