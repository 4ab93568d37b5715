package navigation2

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.intent.FavouritesScreen
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import app.navigation.NavigationFlowLauncher
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The delivery coordinator: the standard delivery chip's steps in the home screen's sheet (the booking graph's nav
 * host): the delivery order form, its date, its addresses' searches (a saved place's actions in the sheet, a new one
 * in the add-favourite flow), and after it the ride tracking or the pickup sheet again. Each step runs on the current
 * activity's main thread.
 */
class DatePickerNavigatorHost(
    private val activityHolder: ActivityLifecycleTracker,
    private val flowLauncher: NavigationFlowLauncher,
) : FavouritesScreen {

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

    /** The form's payment row: the passenger's payment methods (the booking's payment sheet). */
    override fun goToPaymentSelector() = run { it.navigate(R.id.nav_graph_booking_action_payment_selector) }

    /** The delivery is booked: its ride tracking. */
    override suspend fun onDeliveryConfirmed() =
        run { it.navigate(R.id.nav_graph_ride_tracking_action_pending_ride_tracking, null) }

    /** The form is left: back to the pickup sheet. */
    override suspend fun onDeliveryOrderDismissed() = run { it.popBackStack(R.id.nav_graph_booking_pickup_address, false) }

    override fun goToSetPickupAddress() = run { it.navigate(R.id.nav_graph_booking_action_delivery_pickup_address) }

    override fun goToSetDeliveryAddress() = run { it.navigate(R.id.nav_graph_booking_action_delivery_destination_address) }

    /** The search is left (or its address set): back to the form. */
    override fun onPickupAddressDismissed() = run { it.popBackStack(R.id.nav_graph_booking_delivery_order, false) }

    override fun onDeliveryAddressDismissed() = run { it.popBackStack(R.id.nav_graph_booking_delivery_order, false) }

    override fun goToCreateFavourite(params: UiAction.CreateFavourite) = flowLauncher.navigate(params)

    override fun goToFavouriteActions(favourite: DomainFavourite) =
        run { it.navigate(R.id.nav_graph_booking_action_favourite_actions, bundleOf("favourite" to favourite)) }
}
