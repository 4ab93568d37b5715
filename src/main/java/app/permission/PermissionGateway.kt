package app.permission

import app.permission3.PermissionState

/**
 * Checks and requests runtime permissions; the results of a request come back to the activity
 * under the request code.
 */
interface PermissionGateway {
    fun requestPermissions(requestCode: Int, permissionsToRequest: List<String>)

    fun checkPermission(permission: String): PermissionState
}
