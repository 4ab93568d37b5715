package navigation2

import androidx.navigation.NavGraph
import androidx.navigation.fragment.FragmentNavigator
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.booking.elnovia.driverdetails.DriverDetailsFragment

/**
 * Action 0 opens assigning driver, 1 pops one entry, anything else opens driver details.
 */
class DriverNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                coordinator.getNavController()?.let { navController ->
                    // The assigning-driver destination may have no screen class yet (issue 10): the
                    // pending ride tracking then stays instead of the navigation failing.
                    val destination = (navController.graph.findNode(R.id.nav_graph_ride_tracking) as? NavGraph)
                        ?.findNode(R.id.nav_graph_ride_tracking_assigning_driver)
                    if (destination !is FragmentNavigator.Destination || runCatching { destination.className }.isSuccess) {
                        navController.navigate(R.id.nav_graph_ride_tracking_action_assigning_driver, null)
                    }
                }
            }

            1 -> {
                coordinator.getNavController()?.popBackStack()
            }

            else -> {
                // Guard avoids pushing a second driver details screen.
                if (!coordinator.isFragmentShown(DriverDetailsFragment::class.java.name)) {
                    coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_driver_details, null)
                }
            }
        }
    }
}
