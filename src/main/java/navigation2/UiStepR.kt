package navigation2

import androidx.core.os.bundleOf
import com.ralvirex.taxibooker.lataxis.newcastle.R
import presentation.EmptyAddressFieldType

/**
 * A step of the place-booking coordinator, posted to the main thread: 4 opens the address search on
 * the pickup. The screens of its other steps are nowhere in the tree, so they open nothing.
 */
class UiStepR(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            4 -> coordinator.getNavController()?.navigate(
                R.id.nav_graph_booking_action_address_search, bundleOf("focusedField" to EmptyAddressFieldType)
            )
        }
    }
}
