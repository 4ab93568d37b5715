package navigation2

import androidx.core.os.bundleOf
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The place-booking coordinator's step for the rating of the booking [value] (0: the booking graph's rating, over the
 * pickup sheet) and the booking's first name (1, whose screen is not in the tree, so it opens nothing).
 */
class UiStepT(private val value: String?, private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) :
    Runnable {
    override fun run() {
        if (step == 0) coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_booking_rating, bundleOf("bookingId" to value))
    }
}
