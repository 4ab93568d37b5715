package navigation2

import androidx.core.os.bundleOf
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Both branches pass bookingId under the "bookingId" key, which the destinations read by that
 * name.
 */
class TipNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val bookingId: String?,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Only the tip screen is guarded against being shown twice.
                // The tip screen by its class name: its class waits on its view model and binding.
                if (!coordinator.isFragmentShown("com.belronex.passengerapp.presentation.screens.dalleLorTrip.DalleLorTripFragment")) {
                    val bundle = bundleOf("bookingId" to bookingId)
                    coordinator.getNavController()?.navigate(
                        R.id.nav_graph_ride_tracking_action_tip_post_trip, bundle
                    )

                }
            }

            else -> {
                val bundle = bundleOf("bookingId" to bookingId)
                coordinator.getNavController()?.navigate(
                    R.id.nav_graph_assigning_driver_action_custom_cancellation_reason, bundle
                )
            }
        }
    }
}
