package app.map.state

import geo.GeoCoordinates

/** A vehicle on the map: where it is, where it heads (degrees) and its icon (a drawable id). */
data class MapMarkerInfo(val coordinates: GeoCoordinates?, val heading: Float? = null, val icon: Int? = null)
