/*
 * Wraps the call-support menu click: it logs an analytics event in the background and opens
 * support straight away, without waiting for the log.
 */
package app.menu

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CallMenuItemClickAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.let {
            // The tracking coroutine runs on Dispatchers.Default in the view model's scope, so
            // callSupport below is not delayed by it.
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                viewModel.useCase.track(AnalyticsEvents.CALL_MENU)
            }
            viewModel.navigator.callSupport()
        }
    }
}
