package navigation2

import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Action 0 shows the in-app rating screen once; any other value opens the store rating dialog.
 */
class RatingNavigationTask(
    private val coordinator: ElnoViaCoordinatorImpl,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // Prevents stacking a second rating screen when one is already visible.
                // The rating screen by its class name: its class waits on its base fragment (P8).
                if (!coordinator.isFragmentShown("com.belronex.passengerapp.presentation.screens.rating.ElnoViaRatingFragment")) {
                    coordinator.getNavController()?.navigate(
                        R.id.nav_graph_ride_tracking_action_booking_rating, null
                    )
                }
            }

            else -> {
                // No shown-screen guard here, so repeated calls can open the dialog again.
                coordinator.getNavController()?.navigate(
                    R.id.nav_graph_booking_action_play_store_rating_dialog_fragment, null
                )
            }
        }
    }
}
