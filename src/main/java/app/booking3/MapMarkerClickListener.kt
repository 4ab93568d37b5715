/*
 * Runs the onClick of a MapMarkerOnClickListener stored as the marker's tag, if there is one, and
 * consumes every tap.
 */
package app.booking3

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import map.MapMarkerOnClickListener

internal class MapMarkerClickListener : GoogleMap.OnMarkerClickListener {

    override fun onMarkerClick(marker: Marker): Boolean {
        (marker.tag as? MapMarkerOnClickListener)
            ?.onClick?.invoke()
        return true
    }
}
