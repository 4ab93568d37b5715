/*
 * Reports the map camera's resting target as latitude and longitude when the camera stops, but
 * only while a shared Boolean flag is set.
 */
package app.map.listeners

import com.google.android.gms.maps.GoogleMap
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import app.booking3.MapTapHandler
import xm.GenericHolder

class CameraIdleListener(
    private val enabledFlag: GenericHolder<Boolean>,
    onIdleCallback: MapTapHandler?,
    private val map: ConsumerGoogleMap,
) : GoogleMap.OnCameraIdleListener {
    private val onIdleCallback: ((Double, Double) -> Unit)? = onIdleCallback

    override fun onCameraIdle() {
        // The flag is cleared before the callback, so one arming yields at most one report, even
        // when no callback was supplied.
        if (enabledFlag.value) {
            enabledFlag.value = false
            onIdleCallback?.invoke(
                map.cameraPosition.target.latitude,
                map.cameraPosition.target.longitude,
            )
        }
    }
}
