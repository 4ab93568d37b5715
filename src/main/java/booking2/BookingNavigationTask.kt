/*
 * Runnable acting on the coordinator's nav controller by index; a null controller means run does
 * nothing.
 */
package booking2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class BookingNavigationTask(private val screen: HistoryCoordinatorImpl, private val index:Int): Runnable {
    override fun run() {
        when(index){
            1 -> {screen.getNavController()?.l(R.id.nav_graph_history_action_history_edit_prebooking_flight_tracker, null)}
            // Any index but 1 calls p.
            0 -> {screen.getNavController()?.p()}
            else -> {screen.getNavController()?.p()}
        }
    }
}
