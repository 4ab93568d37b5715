/*
 * Publishes one location per fused-provider batch into the repository's latestLocation.
 */
package app.location2

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(private val repository: LocationRepositoryImpl) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Keep the most accurate location of the batch
        locationResult.locations
            .reduceOrNull { acc, location ->
                if (location.accuracy < acc.accuracy) location else acc
            }.also {
                // An empty batch stores null, making getLocation fall back to the last known fix;
                // ties keep the earlier location.
                repository.latestLocation = it
            }
    }
}
