package app.navigation3

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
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
     * Sets the flow's graph: a favourite to edit starts it on the edit screen with that favourite;
     * any other action starts the address search, for the kind of favourite that a create names.
     * The hop to the UI thread happens only while an activity is tracked.
     */
    override suspend fun handleAction(action: UiAction?) {
        host.currentActivity?.runOnUiThread {
            val navController = navController ?: return@runOnUiThread
            val graph = navController.navInflater.inflate(R.navigation.nav_graph_add_favourite)
            when (action) {
                is UiAction.EditFavourite -> {
                    graph.setStartDestination(R.id.nav_graph_add_favourite_edit_favourite)
                    navController.setGraph(graph, bundleOf("favourite" to action.favourite))
                }
                else -> navController.setGraph(graph, (action as? UiAction.CreateFavourite)?.type?.let { bundleOf("favouriteType" to it) })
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

    /** Goes on to confirm the new favourite of [type] at [address]: its name, then save. */
    override fun openAddFavourite(type: DomainFavouriteType, address: DomainAddress) {
        host.currentActivity?.runOnUiThread {
            navController?.navigate(
                R.id.nav_graph_add_favourite_action_confirm_favourite,
                bundleOf("favourite" to DomainFavourite(type = type, address = address))
            )
        }
    }
}
