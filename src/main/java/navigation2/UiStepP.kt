package navigation2

import android.os.Bundle
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * A step of the place-booking coordinator, posted to the main thread: 2 opens the offer from the
 * pickup sheet; 5 and 6 go back to the pickup sheet, the home screen's first step; 7 opens the ride
 * tracking of a booking that a driver has taken (entered through its graph, which goes on to the driver's
 * details). The screens of
 * its other steps are nowhere in the tree, so they open nothing.
 */
class UiStepP(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            2 -> coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_offer, Bundle())
            5, 6 -> coordinator.getNavController()?.popBackStack(R.id.nav_graph_booking_pickup_address, false)
            7 -> coordinator.getNavController()?.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null)
        }
    }
}
