package caltarix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestArrivalTimeRef(private val receiver: CaltaRixViewModel) : () -> Unit {
    override fun invoke() {
        // Falls back to the preloaded arrival time when none has been chosen yet
        val initialTime = receiver.arrivalTime ?: receiver.pendingArrivalTime

        // The picker runs on the main dispatcher; the start time is captured before launching.
        receiver.viewModelScope.launch(Dispatchers.Main) {
            receiver.requestArrivalTimeSelection(initialTime)
        }
    }
}
