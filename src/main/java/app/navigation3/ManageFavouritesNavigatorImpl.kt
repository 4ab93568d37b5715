/*
 * Drives the manage-favourites flow's navigation against whichever activity the lifecycle tracker
 * currently holds. The nav controller is looked up again from that activity's nav host fragment on
 * each use, so calls do nothing while no activity is tracked. handleAction installs the flow's
 * graph, moving only the assignment onto the UI thread; dismiss and close both finish the tracked
 * activity.
 */
package app.navigation3

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class ManageFavouritesNavigatorImpl(val host: ActivityLifecycleTracker) :
    ManageFavouritesNavigator {
    /**
     * Null when no activity is tracked, or when the host fragment is missing or is not a
     * NavHostFragment.
     */
    val navController: NavController?
        get() = host.currentActivity?.supportFragmentManager?.findFragmentById(R.id.activity_manage_favourites_flow_nav_host)
            ?.let { it as? NavHostFragment }
            ?.navController

    override suspend fun handleAction(action: UiAction?) {
        navController?.apply {
            navInflater?.inflate(R.navigation.nav_graph_manage_favourites)?.let { graph ->
                host.currentActivity?.runOnUiThread {
                    // Reads the controller again inside the posted block, so if the activity is
                    // gone by the time the block runs, the assignment is skipped.
                    navController?.graph = graph
                }
                when (action) {
                    is UiAction.EditFavourite -> {
                        action.favourite.let { favourite ->
                            host.currentActivity?.runOnUiThread {
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun openFavouriteDetail(type: DomainFavouriteType?) {
        host.currentActivity?.runOnUiThread {
        }
    }

    override fun dismiss() {
        host.currentActivity?.finish()
    }

    /**
     * Same effect as dismiss: the tracked activity is finished.
     */
    override fun close() = dismiss()

    override fun refreshList() {
        host.currentActivity?.runOnUiThread {
        }
    }

    override fun openAddFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.currentActivity?.runOnUiThread {
        }
    }

    override fun showCompletion() {
        host.currentActivity?.runOnUiThread {
        }
    }
}
