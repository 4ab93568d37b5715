/*
 * Launches the main navigation flow through a FlowLauncher, passing an optional UiAction in the
 * launch Bundle.
 */
package app.navigation

import android.os.Bundle
import app.intent.ActivityFlowLauncher
import app.intent.FlowLauncher
import app.logging.Logging
import app.model2.UiAction
import exceptions.FlowUnavailableException
import app.network.NavigationFlows
import util.logTag

class NavigationFlowLauncher(
    navigator: ActivityFlowLauncher,
) {

    private val navigator: FlowLauncher = navigator

    fun navigate(navigationParams: UiAction?) {
        val flow = NavigationFlows.mainFlow
        try {
            val flowBundle = Bundle().apply {
                // A null action still launches the flow, only with an empty Bundle.
                navigationParams?.let {
                    putParcelable("EXTRA_NAVIGATION_PARAMS", it)
                }
            }
            navigator.launch(flow, flowBundle)
        } catch (ex: FlowUnavailableException) {
            Logging.logError(logTag(this), "Flow unavailable", ex)
        }
    }
}
