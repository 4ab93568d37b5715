/*
 * Pickup-marker click callback. It launches the view model's pickup-marker coroutine on the IO
 * dispatcher and posts a marker-selected event at once, without waiting for that coroutine.
 */
package app.booking3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presentation.EmptyAddressFieldType

class PickupMarkerClickedFunction(private val receiver: BookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO) { receiver.pickupMarkerCoroutine() }
        receiver.markerEvents.postValue(Event(MapEvent.OnMarkerSelectedEvent(EmptyAddressFieldType.instance)))
    }
}
