/*
 * Starts ViaSetHandler in the view model's own scope and returns without waiting. The work stops
 * when that scope is cancelled.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.ViaSetHandler
import app.selritec.PrebookingDetailsViewModel
import kotlinx.coroutines.launch

class OnViaSetRef(private val receiver: PrebookingDetailsViewModel) {
    operator fun invoke() {
        receiver.viewModelScope.launch(gx.p0_2.b) { ViaSetHandler(receiver).invoke() }
    }
}
