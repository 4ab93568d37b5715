/*
 * Runs one step of the driver-not-found handling on the coordinator's nav controller: 0 opens the
 * screen, 1 pops the top entry, and any other code pops back to driver details.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.booking.elnovia.drivernotfound.DriverNotFoundFragment

class DriverNotFoundNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Navigates only when isFragmentShown does not report the DriverNotFoundFragment
                // class name.
                if (!coordinator.isFragmentShown(DriverNotFoundFragment::class.java.name)) {
                    coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_driver_not_found, null)
                }
            }

            1 -> {
                coordinator.getNavController()?.popBackStack()
            }

            else -> {
                // With false, popBackStack removes the entries above the driver details
                // destination and leaves that destination on top; if it is not on the stack,
                // nothing is popped.
                coordinator.getNavController()?.popBackStack(R.id.nav_graph_ride_tracking_driver_details, false)
            }
        }
    }
}
