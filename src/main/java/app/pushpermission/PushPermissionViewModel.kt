package app.pushpermission

import android.Manifest
import android.app.Application
import app.analytics.TrackAnalyticsEventUseCase
import app.permission.PermissionGateway
import app.permission.PermissionRequester
import app.permission3.PermissionState
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * The push permission prompt: allow asks Android for the notification permission, later closes the
 * prompt. Closing it is the screen coordinator's, as is the way to the app's notification settings, which
 * the prompt's buttons don't take.
 */
abstract class PushPermissionViewModel(
    application: Application,
    private val permissionRequester: PermissionRequester,
    private val permissionRepository: PermissionGateway,
    val analytics: TrackAnalyticsEventUseCase,
    private val dismissPrompt: () -> Unit,
    @Suppress("UNUSED_PARAMETER") goToNotificationSettings: () -> Unit,
) : BaseViewModel(application) {

    fun dismiss() = dismissPrompt()

    /** Asks Android for the permission unless the user already gave it; the prompt closes either way. */
    suspend fun requestPushPermission() {
        if (permissionRepository.checkPermission(Manifest.permission.POST_NOTIFICATIONS) != PermissionState.Granted) {
            permissionRequester.requestPermissions()
        }
        dismiss()
    }
}
