package app.map.state

import geo.GeoCoordinates

/**
 * How the map is set up: the user's location dot, whether the camera zooms back to the default
 * zoom as it moves, gestures, whether it moves to frame the state's points at all, marker clicks,
 * indoor maps, and where its camera starts (null keeps the camera where it is).
 */
data class MapUiState(
    val myLocationEnabled: Boolean = false,
    val resetZoom: Boolean = false,
    val gesturesEnabled: Boolean = true,
    val moveCamera: Boolean = false,
    val markerClicksEnabled: Boolean = true,
    val indoorEnabled: Boolean = false,
    val cameraPosition: GeoCoordinates? = null
)
