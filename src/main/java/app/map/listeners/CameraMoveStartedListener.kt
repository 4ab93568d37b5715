/*
 * Arms or disarms a shared Boolean flag each time the map camera starts moving.
 */
package app.map.listeners

import com.google.android.gms.maps.GoogleMap
import app.booking3.MapMoveStartedReference
import xm.GenericHolder

class CameraMoveStartedListener(
    onMoveStarted: MapMoveStartedReference?,
    private val enabledFlag: GenericHolder<Boolean>,
) : GoogleMap.OnCameraMoveStartedListener {
    private val onMoveStarted: (() -> Unit)? = onMoveStarted

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures invoke the callback and set the flag; API and developer animations
        // clear it.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            onMoveStarted?.invoke()
            enabledFlag.value = true
        } else {
            enabledFlag.value = false
        }
    }
}
