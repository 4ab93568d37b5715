/*
 * Asks the permission gateway for permission to post notifications, under its own request code.
 */
package app.permission

import android.Manifest

class NotificationPermissionRequester(private val permissionHandler: PermissionGateway): PermissionRequester {

    override suspend fun requestPermissions() {
        val permissionList = listOf(
            Manifest.permission.POST_NOTIFICATIONS
        )

        permissionHandler.requestPermissions(
            requestCode = 2222,
            permissionsToRequest = permissionList
        )
    }
}
