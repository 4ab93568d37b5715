/*
 * Runs one rating navigation step on the coordinator's nav controller: 0 opens the ride rating
 * screen at most once, and any other code opens the store rating dialog action.
 */
package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.screens.rating.ElnoViaRatingFragment

class RatingNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Navigates only when isFragmentShown does not report the ElnoViaRatingFragment
                // class name.
                if (!coordinator.isFragmentShown(ElnoViaRatingFragment::class.java.name)) {
                    coordinator.getNavController()?.navigate(
                        R.id.nav_graph_ride_tracking_action_booking_rating, null
                    )
                }
            }

            else -> {
                // This branch has no shown-check, so each call navigates again.
                coordinator.getNavController()?.navigate(
                    R.id.nav_graph_booking_action_play_store_rating_dialog_fragment, null
                )
            }
        }
    }
}
