/*
 * Checks and requests Android runtime permissions on behalf of the activity passed in.
 */
package app.permission2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import app.logging.Logging
import app.permission.PermissionGateway
import app.permission3.PermissionState
import util.logTag

class PermissionHandler(
    activity: AppCompatActivity
) : PermissionGateway {

    private val activity: Activity = activity

    override fun requestPermissions(requestCode: Int, permissionsToRequest: List<String>) {
        Logging.info(logTag(), "Requesting $permissionsToRequest with request code $requestCode.")
        // The user's answer arrives later through the activity's permission result callback with
        // this same request code, not as a return value here.
        ActivityCompat.requestPermissions(
            activity,
            permissionsToRequest.toTypedArray(),
            requestCode
        )
    }

    override fun checkPermission(permission: String): PermissionState {
        val isGranted = PermissionChecker.checkSelfPermission(activity, permission) ==
                PermissionChecker.PERMISSION_GRANTED
        // The rationale flag is read even when the permission is granted, but it is only used in
        // the Denied case.
        val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

        return if (isGranted) {
            PermissionState.Granted
        } else {
            // Denied carries whether the system suggests showing an explanation before asking
            // again.
            PermissionState.Denied(shouldShowRationale)
        }
    }
}
