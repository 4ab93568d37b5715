/*
 * Tracks device position through the fused location provider and checks location settings against
 * the same request. Construction launches a main-thread coroutine that, once coarse location
 * permission is granted, caches the last known fix and registers a LocationUpdateCallback.
 * getLocation also registers it if that has not happened yet. The updatesRequested flag, read and
 * set under the instance lock, keeps this to one registration. The callback writes latestLocation,
 * which getLocation reads without suspending.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.IntentSender
import android.location.Location
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import errors.AppError
import geo.GeoCoordinates
import app.lifecycle.ActivityLifecycleTracker
import app.location.state.LocationState
import app.permission.PermissionGateway
import app.permission3.PermissionState
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import result.ActionResult

@SuppressLint("MissingPermission")
class LocationRepositoryImpl(
    private val activityProvider: ActivityLifecycleTracker,
    private val permissionChecker: PermissionGateway
) : LocationRepository {

    /**
     * True once updates are registered; never reset.
     */
    private var updatesRequested: Boolean = false
    /**
     * Written by LocationUpdateCallback on the main looper; null until the first batch.
     */
    var latestLocation: Location? = null
    /**
     * Set only from the provider's cached last location; used when latestLocation is null.
     */
    private var lastKnownLocation: Location? = null

    private val fusedClient by lazy {
        LocationServices.getFusedLocationProviderClient(
            activityProvider.application
        )
    }
    private val settingsClient =
        LocationServices.getSettingsClient(activityProvider.application)

    private val locationRequest by lazy {
        // Updates arrive about every 1000 ms, no faster than 500 ms, and may be batched for up to
        // 5000 ms, so one callback can carry several locations.
        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 1000L)
            .setWaitForAccurateLocation(true)
            .setMinUpdateIntervalMillis(500L)
            .setMaxUpdateDelayMillis(5000L)
            .build()
    }


    init {
        // Uses its own Job, so this work belongs to no caller's scope, and launch returns at once
        // without waiting for the permission check.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            val permissionState =
                permissionChecker.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            if (permissionState is PermissionState.Granted) {
                // Asynchronous; a failed task leaves lastKnownLocation null.
                fusedClient.lastLocation.addOnCompleteListener { task ->
                    if (task.isSuccessful) lastKnownLocation = task.result
                }
                synchronized(this@LocationRepositoryImpl) {
                    if (!updatesRequested) {
                        fusedClient.requestLocationUpdates(
                            locationRequest,
                            LocationUpdateCallback(this@LocationRepositoryImpl),
                            Looper.getMainLooper()
                        )
                        // Set after the request call, under the same lock getLocation uses, so
                        // only one callback is registered.
                        updatesRequested = true
                    }
                }
            }
        }
    }

    override suspend fun checkSettings(showResolution: Boolean): ActionResult {
        // An activity is needed to launch a resolution dialog; without one no check runs.
        val activity = activityProvider.currentActivity
        if (activity != null) {
            val settingsRequestBuilder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            // Suspends until SettingsResultListener resumes, which it does once per completion.
            return suspendCoroutine { continuation ->
                settingsClient.checkLocationSettings(settingsRequestBuilder.build())
                    .addOnCompleteListener(
                        SettingsResultListener(
                            continuation,
                            showResolution,
                            activity
                        )
                    )
            }
        } else {
            return ActionResult.Failure(AppError("Missing activity."))
        }
    }

    override fun getLocation(): LocationState {
        synchronized(this) {
            if (!updatesRequested) {
                // Registering does not deliver a fix immediately; results reach latestLocation
                // later through the callback.
                fusedClient.requestLocationUpdates(
                    locationRequest,
                    LocationUpdateCallback(this),
                    Looper.getMainLooper()
                )
                updatesRequested = true
            }
        }
        // Prefers the live fix, else the cached one; with neither, LocationNotFound.
        return (latestLocation ?: lastKnownLocation)?.let {
            LocationState.Location2(
                GeoCoordinates(
                    it.latitude,
                    it.longitude
                )
            )
        } ?: LocationState.LocationNotFound
    }

    /**
     * Bridges the settings Task back into the suspended coroutine of checkSettings.
     */
    private class SettingsResultListener(
        private val continuation: Continuation<ActionResult>,
        private val showResolution: Boolean,
        private val activity: AppCompatActivity
    ) : OnCompleteListener<LocationSettingsResponse> {
        @Override
        override fun onComplete(task: Task<LocationSettingsResponse>) {
            if (task.isSuccessful) {
                continuation.resume(ActionResult.Idle)
            } else {
                // The dialog is started, not awaited; an exception that is not a
                // ResolvableApiException skips it.
                if (showResolution) {
                    try {
                        // Asks the user to change the location settings; result comes back with request code 777
                        (task.exception as? ResolvableApiException)?.startResolutionForResult(
                            activity,
                            777
                        )
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                }
                // Reached even when launching the dialog threw, so every unsuccessful task resumes
                // with a Failure carrying the exception message, possibly null.
                continuation.resume(ActionResult.Failure(AppError(task.exception?.message)))
            }
        }
    }
}
