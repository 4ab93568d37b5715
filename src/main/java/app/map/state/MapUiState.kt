package app.map.state

import geo.GeoCoordinates

/**
 * How the map is set up: where its camera starts (null keeps the camera where it is).
 */
data class MapUiState(val cameraPosition: GeoCoordinates? = null)
