package app.navigation3

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import user.UserNavigator

/**
 * The profile flow's navigator (ProfileActivity's nav host): sets the profile graph, whose start is the user profile,
 * opens its edit names, e-mail and communication language, and closes the flow.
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

    override fun goToUserCommunicationLanguage() {
        navController?.navigate(R.id.nav_graph_profile_action_communication_language)
    }

    override fun goBackToUserProfile() {
        host.currentActivity?.runOnUiThread { navController?.popBackStack(R.id.nav_graph_profile_user_profile, false) }
    }

    override fun dismissProfile() {
        host.currentActivity?.finish()
    }
}
