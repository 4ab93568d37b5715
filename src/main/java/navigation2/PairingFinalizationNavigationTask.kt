/*
 * Runs one pairing navigation step on the holder's nav controller: action 0 pops the top entry,
 * and any other code takes the pairing finalization action.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class PairingFinalizationNavigationTask(
    private val navigator: DestinationViewModelHolder,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                navigator.getNavController()?.popBackStack()
            }

            else -> {
                navigator.getNavController()?.navigate(
                    R.id.nav_graph_pairing_action_pairing_finalization, null
                )
            }
        }
    }
}
