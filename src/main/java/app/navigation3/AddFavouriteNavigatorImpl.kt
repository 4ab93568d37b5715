package app.navigation3

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class AddFavouriteNavigatorImpl(val host: ActivityLifecycleTracker) :
    AddFavouriteNavigator {
    /**
     * Looked up on every read, so it follows whichever activity is current and yields null when
     * that activity has no NavHostFragment under this id.
     */
    val navController: NavController?
        get() = host.currentActivity?.supportFragmentManager?.findFragmentById(R.id.activity_add_favourite_flow_nav_host)
            ?.let { it as? NavHostFragment }
            ?.navController

    /**
     * A favourite to edit opens the flow's graph on the edit screen with that favourite; any other
     * action, including null, navigates nowhere. The hop to the UI thread happens only while an
     * activity is tracked.
     */
    override suspend fun handleAction(action: UiAction?) {
        host.currentActivity?.runOnUiThread {
            when (action) {
                is UiAction.EditFavourite -> navController?.let {
                    it.setGraph(it.navInflater.inflate(R.navigation.nav_graph_add_favourite), bundleOf("favourite" to action.favourite))
                }
                else -> Unit
            }
        }
    }

    /**
     * Finishes whatever activity the tracker currently holds, which may not be the add-favourite
     * screen.
     */
    override fun dismiss() {
        host.currentActivity?.finish()
    }

    /**
     * Posts an empty block to the UI thread, so calling this has no visible effect.
     */
    override fun showCompletion() {
        host.currentActivity?.runOnUiThread {
        }
    }

    override fun openAddFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.currentActivity?.runOnUiThread {
        }
    }
}
