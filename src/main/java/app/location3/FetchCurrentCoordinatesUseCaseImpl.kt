package app.location3

import app.permission.PermissionRequester
import android.Manifest
import app.location.state.LocationState as LocationResult
import app.location2.LocationRepository
import app.permission3.PermissionState
import app.permission.PermissionGateway
import errors.AppError
import domain.location.model.LocationState
import result.ActionResult

/**
 * Implementation of [FetchCurrentCoordinatesUseCase].
 *
 * **Flow Overview:**
 * 1. **Permission Check**: Checks both COARSE and FINE location permissions
 * 2. **Permission Request**: Optionally requests permissions based on [requestPermission]
 * 3. **Actual Location**: Retrieve the user location
 * 4. **Result Mapping**: Transforms [LocationResult] results to [LocationState]
 *
 * **Permission Handling Strategy:**
 * - If **neither permission granted** and [requestPermission] is `true` → requests permissions, then returns [LocationState.Unavailable]
 * - If **neither permission granted** and [requestPermission] is `false` → returns [LocationState.Unavailable] silently
 * - If **either permission granted** → proceeds with location fetching
 * - **Approximate location flag** is set to `true` only when COARSE granted but FINE not granted
 *
 * **Error Handling:**
 * - Location fetching error → [LocationState.Error] with user-friendly message
 * - Location not found and settings check fails → [LocationState.Idle]
 * - Location not found with successful settings check → [LocationState.Error] with retry suggestion
 *
 * @property locationProvider Repository for accessing device location and checking settings
 * @property permissionChecker Use case for checking location permissions
 * @property coordinatesStore Repository for requesting location permissions
 */
internal class FetchCurrentCoordinatesUseCaseImpl(
    private val locationProvider: LocationRepository,
    private val permissionChecker: PermissionGateway,
    private val coordinatesStore: PermissionRequester
) : FetchCurrentCoordinatesUseCase {

    /**
     * Permissions are checked on every call; a location is fetched only when at least one of
     * COARSE or FINE is granted.
     */
    override suspend fun fetchCurrentLocationCoordinates(requestPermission: Boolean): LocationState {
        // ==================== Permission Checking ====================
        // Check if location permissions are granted
        val isCoarseLocationPermitted =
            permissionChecker.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PermissionState.Granted
        // Both permissions are read up front because the approximate flag depends on the pair, not
        // on either alone.
        val isFineLocationPermitted =
            permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PermissionState.Granted
        
        // If no permissions granted, optionally request them
        if (!isCoarseLocationPermitted && !isFineLocationPermitted) {
            // Requesting permissions does not wait for the user's answer: this call still returns
            // Unavailable, so the caller must fetch again once permission is granted.
            if (requestPermission) {
                coordinatesStore.requestPermissions()
            }
            // Returned whether or not a request was made.
            return LocationState.Unavailable
        }
        
        // ==================== Actual Location ====================
        // Retrieve the user location:
        return when (val locationState = locationProvider.getLocation()) {
            is LocationResult.Error -> {
                // Any fetch error becomes one generic message; the underlying cause is not carried
                // into the AppError.
                LocationState.Error(
                    AppError("Something went wrong getting location")
                )
            }
            
            is LocationResult.Location2 -> {
                // Location found - check if approximate (COARSE only) or precise (FINE capable)
                val isApproximate = isCoarseLocationPermitted && !isFineLocationPermitted
                
                // With COARSE only, isApproximate is true; with FINE granted, whether or not
                // COARSE is, it is false.
                LocationState.Coordinates(
                    coordinates = locationState.coordinates,
                    isApproximate = isApproximate
                )
            }
            
            is LocationResult.LocationNotFound -> {
                // Location not found - check the location settings
                when (locationProvider.checkSettings(false)) {
                    is ActionResult.Failure -> {
                        // Settings check failed - graceful degradation to Idle
                        LocationState.Idle
                    }
                    is ActionResult.Idle -> {
                        // Settings are enabled but location not found - actual error
                        LocationState.Error(
                            AppError(
                                "Something went wrong, try fetching location again"
                            )
                        )
                    }
                }
            }
        }
    }
}
