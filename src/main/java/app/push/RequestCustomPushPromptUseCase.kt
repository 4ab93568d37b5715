/*
 * Tells whether a custom notification-permission prompt should be requested, always answering with
 * a Success.
 */
package app.push

import android.Manifest
import android.os.Build
import app.feedback.FeedbackSource
import app.fetch.Fetcher
import app.permission.PermissionGateway
import app.permission3.PermissionState
import result.DataResult

class RequestCustomPushPromptUseCase(
    private val permissionRepository: PermissionGateway,
    private val permissionChecker: FeedbackSource
) : Fetcher<Boolean> {

    override suspend fun fetch(): DataResult<Boolean> {
        // Below Android 13 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so no
        // prompt is needed.
        if (permissionChecker.sdkVersion() < Build.VERSION_CODES.TIRAMISU) {
            return DataResult.Success(false)
        }
        val isGranted = permissionRepository.checkPermission(Manifest.permission.POST_NOTIFICATIONS) == PermissionState.Granted
        // Any state other than Granted yields true.
        return DataResult.Success(isGranted.not())
    }
}
