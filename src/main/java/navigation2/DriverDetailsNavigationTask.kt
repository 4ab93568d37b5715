/*
 * Runs a single navigation step on the holder's nav controller, picked by the action code fixed at
 * construction.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

class DriverDetailsNavigationTask(
    private val navigator: DestinationViewModelHolder,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            // Each branch calls getNavController again, and a null controller means the step is
            // silently skipped.
            0 -> {
                navigator.getNavController()?.navigate(
                    R.id.nav_graph_ride_tracking_action_driver_details, null
                )
            }

            // Passing null arguments leaves the navigate call to use only the action's own
            // defaults.
            1 -> {
                navigator.getNavController()?.navigate(
                    R.id.nav_graph_booking_pairing_finalization_action_payment_selector,
                    null
                )
            }

            else -> {
                // Every code other than 0 and 1, negatives included, takes the pairing action.
                navigator.getNavController()
                    ?.navigate(R.id.nav_graph_pairing_action_pairing_destination, null)
            }
        }
    }
}
