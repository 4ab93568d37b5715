/*
 * Launches one of two navigation flows through a FlowLauncher and passes an optional UiAction in
 * the launch extras. openFlow only picks the primary or secondary flow from its flag and hands off
 * to launchFlow. A FlowUnavailableException from the launcher is logged and swallowed, so callers
 * never see the failure.
 */
package navigation

import android.os.Bundle
import app.intent.Flow
import app.intent.FlowLauncher
import app.logging.Logging
import app.model2.UiAction
import util.logTag
import exceptions.FlowUnavailableException
import app.network.NavigationFlows

class NavigationHelper(private val flowNavigator: FlowLauncher) {
    fun openFlow(isPrimaryNavigation: Boolean = false, navigationParams: UiAction? = null) {
        when (isPrimaryNavigation) {
            true -> launchFlow(NavigationFlows.primary, navigationParams)
            false -> launchFlow(NavigationFlows.secondary, navigationParams)
        }
    }

    fun launchFlow(flow: Flow, navigationParams: UiAction?) {
        try {
            val inputExtras = Bundle().apply {
                // When navigationParams is null, an empty Bundle is still passed to the launcher.
                navigationParams?.let { putParcelable("EXTRA_NAVIGATION_PARAMS", it) }
            }
            flowNavigator.launch(flow, inputExtras)
        } catch (e: FlowUnavailableException) {
            Logging.logError(logTag(), "Flow unavailable", e)
        }
    }
}
