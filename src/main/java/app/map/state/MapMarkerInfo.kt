package app.map.state

import geo.GeoCoordinates

/**
 * A vehicle on the map: where it is, where it heads (degrees), its icon (a drawable id), its label (the address of
 * the vehicle's image, which its marker shows instead of the bundled car) and its id, the tag of its marker.
 */
data class MapMarkerInfo(
    val coordinates: GeoCoordinates?,
    val heading: Float? = null,
    val icon: Int? = null,
    val label: String? = null,
    val id: String? = null
) {
    /** Finds the vehicle's marker among the map's across updates. */
    fun markerTag(): Any? = id
}
