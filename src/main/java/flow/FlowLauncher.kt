/*
 * Opens the cancellation-reasons navigation flow through an ActivityFlowLauncher and passes an
 * optional UiAction in the launch bundle. If the flow cannot be opened, it logs an error instead
 * of throwing.
 */
package flow

import android.os.Bundle
import util.logTag
import app.intent.ActivityFlowLauncher
import app.intent.FlowLauncher as FlowNavigator
import exceptions.FlowUnavailableException
import app.logging.Logging
import app.model2.UiAction
import app.network.NavigationFlows

class FlowLauncher(navigator: ActivityFlowLauncher) {
    val navigator: FlowNavigator = navigator

    fun launchFlow(navigationParams: UiAction?) {
        try {
            // A bundle is always sent, and it stays empty when navigationParams is null. Otherwise
            // the action is stored under "EXTRA_NAVIGATION_PARAMS".
            navigator.launch(NavigationFlows.cancellationReasons, Bundle().apply {
                if (navigationParams != null) {
                    putParcelable(
                        "EXTRA_NAVIGATION_PARAMS",
                        navigationParams
                    )
                }
            })
        } catch (e: FlowUnavailableException) {
            // Only FlowUnavailableException is caught here, and any other exception passes on to
            // the caller.
            Logging.error(logTag(), "Flow unavailable", e)
        }
    }
}
