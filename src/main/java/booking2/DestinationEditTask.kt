/*
 * Runnable choosing a nav controller call by index: indexes 0 to 2 call p, and any other index
 * calls l with the destination search action id.
 */
package booking2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class DestinationEditTask(private val screen: HistoryCoordinatorImpl, private val index: Int): Runnable {
    override fun run() {
        when(index){
            1 -> {screen.navController?.p()}
            0 -> {screen.navController?.p()}
            2 -> {screen.navController?.p()}
            else -> {screen.navController?.l(R.id.nav_graph_history_action_search_edit_prebooking_destination_address, null)}
        }
    }
}
