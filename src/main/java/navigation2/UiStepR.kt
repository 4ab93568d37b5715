package navigation2

import androidx.core.os.bundleOf
import com.ralvirex.taxibooker.lataxis.newcastle.R
import presentation.EmptyAddressFieldType

/**
 * A step of the place-booking coordinator, posted to the main thread: 1 opens the notes for the driver, 2 opens the ride tracking on the
 * assigning-driver screen (a confirmed booking that waits for its driver), 4 the address search on the
 * pickup. The screens of its other steps are nowhere in the tree, so they open nothing.
 */
class UiStepR(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            1 -> coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_notes)
            // The assigning-driver screen is a step of the ride tracking graph: the graph is entered (on its pending
            // screen) and goes on to it, as the pending screen does.
            2 -> coordinator.getNavController()?.run {
                navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking)
                navigate(R.id.nav_graph_ride_tracking_action_assigning_driver)
            }
            4 -> coordinator.getNavController()?.navigate(
                R.id.nav_graph_booking_action_address_search, bundleOf("focusedField" to EmptyAddressFieldType)
            )
        }
    }
}
