package navigation2

import app.network.NavigationFlows
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The place-booking coordinator's steps for the account, payment and promotion code screens: 2 opens
 * the promotion codes flow, 4 the add-card flow, 5 the offer's payment sheet. The screens of its other steps are not in the tree
 * (payments, P6), so they open nothing.
 */
class UiStepU(private val coordinator: PlaceBookingCoordinatorImpl, private val step: Int) : Runnable {
    override fun run() {
        when (step) {
            2 -> coordinator.navigator.launch(NavigationFlows.manageCouponsFlowActivity, null)
            4 -> coordinator.navigator.launch(NavigationFlows.addCardFlowActivity, null)
            5 -> coordinator.getNavController()?.navigate(R.id.nav_graph_booking_action_payment_selector)
        }
    }
}
