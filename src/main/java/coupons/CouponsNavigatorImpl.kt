/*
 * Navigates the coupons flow through whatever activity the lifecycle tracker reports as current,
 * and does nothing when there is none. handleAction ignores its action and moves the
 * manage-coupons nav host to the node it finds under the coupons graph id.
 */
package coupons

import androidx.navigation.Navigation
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R

class CouponsNavigatorImpl(
    private val activityProvider: ActivityLifecycleTracker
) : CouponsNavigator {

    override fun finishFlow() {
        activityProvider.currentActivity?.finish()
    }

    override suspend fun handleAction(action: UiAction?) {
        val navController = activityProvider.currentActivity
            ?.let { activity -> Navigation.findNavController(activity, R.id.activity_manage_coupons_flow_nav_host) }
        // The node lookup runs on the calling coroutine, but navigate is posted to the UI thread,
        // where the controller is looked up again from the activity that is current at that
        // moment.
        navController?.graph?.let { graph ->
            val destination = graph.findNode(R.navigation.nav_graph_manage_coupons)
            activityProvider.currentActivity?.runOnUiThread {
                val destinationId = destination?.id ?: return@runOnUiThread
                activityProvider.currentActivity
                    ?.let { activity -> Navigation.findNavController(activity, R.id.activity_manage_coupons_flow_nav_host) }
                    ?.navigate(destinationId)
            }
        }
    }
}
