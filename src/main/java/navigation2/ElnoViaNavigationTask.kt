/*
 * Runs one ride-tracking navigation step on the coordinator's nav controller, picked by the action
 * code: 0 opens the tip action, 1 rebuilds the booking flow from the pickup address, 2 opens
 * pending tracking once, and anything else opens the call action.
 */
package navigation2

import android.os.Bundle
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.booking.elnovia.pending.PendingElnoViaFragment

class ElnoViaNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                coordinator.getNavController()?.navigate(
                    R.id.nav_graph_ride_tracking_action_booking_tip,
                    null
                )
            }

            1 -> {
                // The pop must come before the navigate, so that the offer action is taken from
                // the pickup address destination, which false keeps on the stack.
                coordinator.getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
                // getNavController is queried again, so a null controller skips each call
                // separately.
                coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_offer, Bundle())
            }

            2 -> {
                // Navigates only when isFragmentShown does not report the PendingElnoViaFragment
                // class name.
                if (!coordinator.isFragmentShown(PendingElnoViaFragment::class.java.name)) {
                    coordinator.getNavController()
                        ?.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null)
                }
            }


            else -> {
                // Any code other than 0, 1 or 2, negatives included, lands here.
                coordinator.getNavController()
                    ?.navigate(R.id.nav_graph_ride_tracking_action_call, null)
            }
        }
    }
}
