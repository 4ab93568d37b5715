/*
 * Handles a destination marker tap. It starts destinationMarkerClickCoroutine on the default
 * dispatcher and, without waiting, posts a marker-selected event for DESTINATION.
 */
package app.booking3

import androidx.lifecycle.viewModelScope
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import models.AddressFieldType

internal class DestinationMarkerClickedRef(
    private val receiver: BookingViewModel
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.Default) {
            destinationMarkerClickCoroutine(receiver)
        }
        receiver.mapEvents.postValue(Event(MapEvent.OnMarkerSelectedEvent(AddressFieldType.DESTINATION)))
    }
}
