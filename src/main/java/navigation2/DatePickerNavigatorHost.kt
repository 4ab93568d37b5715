package navigation2

import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.intent.FavouritesScreen
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The delivery coordinator: the standard delivery chip's steps in the home screen's sheet (the booking graph's nav
 * host): the delivery order form, its date, and after it the ride tracking or the pickup sheet again. Each step
 * runs on the current activity's main thread.
 */
class DatePickerNavigatorHost(private val activityHolder: ActivityLifecycleTracker) : FavouritesScreen {

    /** Null when no activity is current or it has no booking graph's nav host. */
    private fun getNavController(): NavController? {
        val activity = activityHolder.currentActivity ?: return null
        return try {
            Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }

    private fun run(step: (NavController) -> Unit) {
        activityHolder.currentActivity?.runOnUiThread { getNavController()?.let(step) }
    }

    /** The delivery chip's step: the delivery order form. */
    override suspend fun handleAction(action: UiAction?) = run { it.navigate(R.id.nav_graph_booking_action_delivery_order) }

    override fun goToDateSelection() = run { it.navigate(R.id.nav_graph_booking_action_date_selection) }

    /** The delivery is booked: its ride tracking. */
    override suspend fun onDeliveryConfirmed() =
        run { it.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null) }

    /** The form is left: back to the pickup sheet. */
    override suspend fun onDeliveryOrderDismissed() = run { it.popBackStack(R.id.nav_graph_booking_pickup_address, false) }
}
