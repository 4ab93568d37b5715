/*
 * Closed set of map events; two carry data: the selected marker's address field type, and whether
 * drivers around the user can be shown.
 */
package app.booking3

import com.belronex.core.presentation.AddressFieldType

sealed class MapEvent {
    object ResetEvent : MapEvent()
    object RefreshEvent : MapEvent()
    object CancelEvent : MapEvent()
    data class OnMarkerSelectedEvent(val addressFieldType: AddressFieldType) : MapEvent()
    object DismissEvent : MapEvent()
    data class PickupUpdatedEvent(val canShowDriversAroundMe: Boolean) : MapEvent()
}
