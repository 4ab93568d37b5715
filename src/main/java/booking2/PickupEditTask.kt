/*
 * Runnable choosing a nav controller call by index; a null controller skips the call.
 */
package booking2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class PickupEditTask(private val screen: HistoryCoordinatorImpl, private val index: Int): Runnable {
    override fun run() {
        when(index){
            0 -> {screen.navController?.p()}
            // Index 1 passes the pickup search action id to l.
            1 -> {screen.navController?.l(R.id.nav_graph_history_action_search_edit_prebooking_pickup_address, null)}
            2 -> {screen.navController?.p()}
            3 -> {screen.navController?.p()}
            // Indexes outside 0 to 4 send the date action id to l.
            4 -> {screen.navController?.p()}
            else -> {screen.navController?.l(R.id.nav_graph_history_action_history_edit_prebooking_date, null)}
        }
    }
}
