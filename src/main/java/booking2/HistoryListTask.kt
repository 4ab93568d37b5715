/*
 * Runnable calling o on the nav controller for index 0 or 1, else q with the history list id.
 */
package booking2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class HistoryListTask(private  val screen: HistoryCoordinatorImpl, private val index:Int): Runnable {
    override fun run() {
        when(index){
            0 -> {screen.navController?.o()}
            1 -> {screen.navController?.o()}
            else -> {screen.navController?.q(R.id.nav_graph_history_list, false)}
        }
    }
}
