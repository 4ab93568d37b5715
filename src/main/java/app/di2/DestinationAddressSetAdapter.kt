/*
 * Starts onDestinationChanged in a new coroutine on the view model's scope, using
 * Dispatchers.Default, and returns without waiting for it. The work is cancelled once that scope
 * is cleared.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.booking6.PrebookingViewModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DestinationAddressSetAdapter(private val viewModel: PrebookingViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch(Dispatchers.Default) { viewModel.onDestinationChanged() }
    }
}
