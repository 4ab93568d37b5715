/*
 * Marks the send as started on the calling thread, then runs performSend on the IO dispatcher
 * inside viewModelScope.
 */
package caltarix

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RequestSendRef(private val receiver: CaltaRixViewModel) : () -> Unit {
    override fun invoke() {
        receiver.sendStart()

        receiver.viewModelScope.launch(Dispatchers.IO) { receiver.performSend() }
    }
}
