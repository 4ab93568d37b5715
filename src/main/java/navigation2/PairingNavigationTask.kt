/*
 * Runs one pairing navigation step on the holder's nav controller, picked by the action code.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class PairingNavigationTask(
    private val navigator: DestinationViewModelHolder,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Code 0 and every code outside 0 to 2 both pop just the top entry.
                navigator.getNavController()?.popBackStack()
            }

            1 -> {
                // Code 1 takes the pending ride tracking action.
                navigator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null)
            }

            // Code 2 takes the pairing info selection action.
            2 -> {
                navigator.getNavController()?.navigate(
                    R.id.nav_graph_pairing_action_pairing_info_selection, null
                )

            }

            else -> {
                navigator.getNavController()?.popBackStack()
            }
        }
    }
}
