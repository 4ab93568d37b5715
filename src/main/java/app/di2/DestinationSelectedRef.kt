/*
 * Launches two coroutines in the view model's scope, one running FetchAddressCoroutine and one
 * running OnDestinationSelectedCoroutine, then returns without waiting. The two run independently,
 * with no ordering between them.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.pairing2.FetchAddressCoroutine
import app.pairing2.OnDestinationSelectedCoroutine
import app.pairing2.PairingFinalizationViewModel
import kotlinx.coroutines.launch

class DestinationSelectedRef(private val receiver: PairingFinalizationViewModel) {
    operator fun invoke() {
        receiver.viewModelScope.launch(gx.p0_2.b) { FetchAddressCoroutine(receiver).invoke() }
        receiver.viewModelScope.launch(gx.p0_2.b) { OnDestinationSelectedCoroutine(receiver).invoke() }
    }
}
