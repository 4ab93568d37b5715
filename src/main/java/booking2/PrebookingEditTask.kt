/*
 * Runnable picking a nav controller call by index: 2 sends the edit prebooking action id to l, 0
 * and 1 call p, and any other index sends the cancellation reasons id.
 */
package booking2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class PrebookingEditTask(private val screen: HistoryCoordinatorImpl, private val index: Int): Runnable {
    override fun run() {
        when(index){
            2 -> {screen.navController?.l(R.id.nav_graph_history_action_history_edit_prebooking, null)}
            1 -> {screen.navController?.p()}
            0 -> {screen.navController?.p()}
            else -> {screen.navController?.l(R.id.nav_graph_history_action_history_confirmation_cancellation_reasons, null)}
        }
    }
}
