/*
 * Asks the permission gateway for fine and coarse location access under one request code.
 */
package app.permission

import android.Manifest

class LocationPermissionRequester(private val permissionHandler: PermissionGateway): PermissionRequester {
    override suspend fun requestPermissions() {
        // Both permissions are listed so that the user may grant approximate location only.
        val permissionList = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        permissionHandler.requestPermissions(
            requestCode = 666,
            permissionsToRequest = permissionList
        )
    }
}
