/*
 * Launches ViaSetHandler for the view model in its viewModelScope, with gx.p0_2.b as the context.
 * invoke returns without waiting for it to finish.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.PrebookingViewModelImpl
import app.booking6.ViaSetHandler
import kotlinx.coroutines.launch

class ViaSetRef(
    private val receiver: PrebookingViewModelImpl
) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(gx.p0_2.b, block = ViaSetHandler(receiver))
    }
}
