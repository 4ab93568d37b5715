/*
 * Event asking for the map to load, with optional MapUiState settings.
 */
package app.map.listeners

import app.map.state.MapUiState

data class RequestMapLoadEvent(val mapSettings: MapUiState? = null)
