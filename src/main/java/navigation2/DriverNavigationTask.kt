/*
 * Runs one ride-tracking navigation step on the coordinator's nav controller, picked by the action
 * code: 0 navigates forward, 1 pops the top entry, and any other code opens driver details.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.booking.elnovia.driverdetails.DriverDetailsFragment

class DriverNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_assigning_driver, null)
            }

            1 -> {
                // Pops only the current top entry, whatever it is.
                coordinator.getNavController()?.popBackStack()
            }

            else -> {
                // Skips the navigate call when isFragmentShown reports the DriverDetailsFragment
                // class name, so a repeated call does not navigate again.
                if (!coordinator.isFragmentShown(DriverDetailsFragment::class.java.name)) {
                    coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null)
                }
            }
        }
    }
}
