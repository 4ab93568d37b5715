package app.map.listeners

import mapstate.MapUiState

/**
 * Settings default to null so the event can be sent without map state.
 */
data class RequestMapLoadEvent(val mapSettings: MapUiState? = null)
