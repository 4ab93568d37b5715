package navigation2

import androidx.core.os.bundleOf
import com.ralvirex.taxibooker.lataxis.newcastle.R
import presentation.DefaultAddressFieldType

/**
 * A step of the place-booking coordinator, posted to the main thread: 0 opens the address search on
 * the destination, 4 the flight tracker (the flight number of a pickup at an airport), 7 the date and time sheet of a booking for later. The screens of its other
 * steps are nowhere in the tree, so they open nothing.
 */
class UiStepO(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            0 -> coordinator.getNavController()?.navigate(
                R.id.nav_graph_booking_action_address_search, bundleOf("focusedField" to DefaultAddressFieldType)
            )
            4 -> coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_flight_tracker)
            7 -> coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_date_selection)
        }
    }
}
