package notifications

import device.UpdateDeviceUseCase
import result.ActionResult

/**
 * Registers this device's push token with the API, so the signed-in passenger gets notifications.
 */
class NotificationsInitializer(private val updateDeviceUseCase: UpdateDeviceUseCase) {
    suspend fun run(): ActionResult = updateDeviceUseCase.updateDevice()
}
