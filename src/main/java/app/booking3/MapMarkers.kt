package app.booking3

import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

/**
 * Holds the GMS map overlay references.
 */
class MapMarkers {
    /**
     * Mutable overlay references; null means that marker is not currently on the map.
     */
    var lastTitle: String? = null
    var driverMarker: Marker? = null
    /**
     * Lists start empty and are filled and cleared in place rather than replaced.
     */
    val pins: MutableList<Marker> = arrayListOf()
    /** The nearby vehicles' markers, each tagged with its vehicle. */
    val markers: MutableList<Marker> = arrayListOf()
    val polylines: MutableList<Polyline> = arrayListOf()
    var pickupMarker: Marker? = null
    var destinationMarker: Marker? = null
    var currentLocationMarker: Marker? = null
    val circles: MutableList<Polygon> = arrayListOf()
}
