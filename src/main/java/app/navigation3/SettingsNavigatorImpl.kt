package app.navigation3

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import app.navigation.NavigationFlowLauncherAlt
import com.ralvirex.taxibooker.lataxis.newcastle.R

class SettingsNavigatorImpl(val host: ActivityLifecycleTracker,
                            val dispatcher: NavigationFlowLauncherAlt
) : SettingsNavigator {
    /**
     * Resolved fresh on each access through the current activity, so it is null when no activity
     * is tracked. Read through the nav host fragment, whose controller is there from the screen's onCreate on.
     */
    private val navController: NavController?
        get() = (host.currentActivity?.supportFragmentManager?.findFragmentById(R.id.activity_settings_nav_host) as? NavHostFragment)?.navController


    /**
     * The action is ignored; every call re-inflates the settings graph and sets it again, which
     * resets the back stack to the graph's start.
     */
    override suspend fun handleAction(action: UiAction?) {
        navController?.apply {
            navInflater?.inflate(R.navigation.nav_graph_settings)?.let { graph ->
                host.currentActivity?.runOnUiThread {
                    // Read again inside the UI-thread block because the activity may have changed
                    // between inflating the graph and running this.
                    navController?.graph = graph
                }
            }
        }
    }

    override fun dismiss() {
        host.currentActivity?.finish()
    }

    /**
     * Passes the request to the flow launcher without any check here.
     */
    override fun dispatchSettingsChange(params: UiAction.CreateFavourite) {
        dispatcher.navigate(params)
    }

    override fun dispatchSettingsUpdate(params: UiAction.EditFavourite) {
        dispatcher.navigate(params)
    }
}
