package app.navigation3

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import user.UserNavigator

/**
 * The profile flow's navigator (ProfileActivity's nav host): sets the profile graph, whose start is the user profile,
 * opens its edit names and e-mail and closes the flow. The language's screen is left out (its view model still misses
 * its types), so the profile graph has no destination for it yet.
 */
class ProfileNavigatorImpl(val host: ActivityLifecycleTracker) : UserNavigator {
    private val navController: NavController?
        get() = (host.currentActivity?.supportFragmentManager?.findFragmentById(R.id.activity_profile_nav_host) as? NavHostFragment)?.navController

    suspend fun handleAction(action: UiAction?) {
        host.currentActivity?.runOnUiThread { navController?.setGraph(R.navigation.nav_graph_profile) }
    }

    override fun goToEditNames() {
        navController?.navigate(R.id.nav_graph_profile_action_edit_names)
    }

    override fun goToUserEmailEntry() {
        navController?.navigate(R.id.nav_graph_profile_action_email)
    }

    override fun goToUserCommunicationLanguage() = Unit

    override fun goBackToUserProfile() {
        host.currentActivity?.runOnUiThread { navController?.popBackStack(R.id.nav_graph_profile_user_profile, false) }
    }

    override fun dismissProfile() {
        host.currentActivity?.finish()
    }
}
