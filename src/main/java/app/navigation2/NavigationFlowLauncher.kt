/*
 * Starts the primary or secondary navigation flow, chosen by the flag, through the activity flow
 * launcher. Any UI action travels in the bundle, and an unavailable flow is logged rather than
 * thrown.
 */
package app.navigation2

import android.os.Bundle
import app.intent.ActivityFlowLauncher
import app.intent.Flow
import app.intent.FlowLauncher
import app.logging.Logging
import app.model2.UiAction
import app.network.NavigationFlows
import exceptions.FlowUnavailableException
import util.logTag

class NavigationFlowLauncher(navigator: ActivityFlowLauncher) {
    private val navigator: FlowLauncher = navigator

    fun launchFlow(primaryFlow: Boolean, action: UiAction?) {
        val flowType: Flow = if (primaryFlow) NavigationFlows.primaryFlow() else NavigationFlows.secondaryFlow()
        try {
            val payload = Bundle()
            // The extra is added only for a non-null action, so without one the flow gets an empty
            // bundle.
            action?.let { payload.putParcelable("EXTRA_NAVIGATION_PARAMS", it) }
            navigator.launch(flowType, payload)
        } catch (error: FlowUnavailableException) {
            Logging.error(logTag(this), "Flow unavailable", error)
        }
    }
}
