package navigation2

import android.os.Bundle
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * A step of the place-booking coordinator, posted to the main thread: 0 goes back to the pickup
 * sheet once the offer is dismissed, 2 opens the offer for the addresses the search chose, 5 the
 * pending screen of a booking that waits for its driver. The screens of its other steps are
 * nowhere in the tree, so they open nothing.
 */
class UiStepQ(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> coordinator.getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
            2 -> coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_offer, Bundle())
            5 -> coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null)
        }
    }
}
