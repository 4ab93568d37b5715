package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether the app may locate the user: either location permission (fine or coarse) will do, as
 * for the current location (FetchCurrentCoordinatesUseCaseImpl).
 */
class LocationPermissionChecker(private val context: Context) {
    fun isPermissionDenied(): Boolean = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ).none { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
