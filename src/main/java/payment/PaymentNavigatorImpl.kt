package payment

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.intent.FlowLauncher
import app.logging.Logging
import app.lifecycle.ActivityLifecycleTracker
import app.network.NavigationFlows
import com.belronex.core.domain.model.payment.DomainCard
import com.ralvirex.taxibooker.lataxis.newcastle.R
import exceptions.FlowUnavailableException
import util.logTag

/** The manage-payment-methods flow's navigator, on the flow's activity as the tracker knows it. */
class PaymentNavigatorImpl(
    private val host: ActivityLifecycleTracker,
    private val flowLauncher: FlowLauncher,
) : PaymentNavigator {

    override fun goToAddCard() {
        try {
            flowLauncher.launch(NavigationFlows.addCardFlowActivity, null)
        } catch (e: FlowUnavailableException) {
            // As the other flow launchers do: an unavailable flow is logged, and the list stays.
            Logging.error(logTag(), "Flow unavailable", e)
        }
    }

    override fun goToCreditCardActions(card: DomainCard) {
        host.currentActivity?.findNavController(R.id.activity_manage_payment_methods_flow_nav_host)
            ?.navigate(R.id.nav_graph_manage_payment_methods_action_credit_card_actions, bundleOf("card" to card))
    }

    override fun onPaymentMethodsDismiss() {
        host.currentActivity?.finish()
    }

    /** Closes the add-card flow; the payment methods list shows again, as the server now has it. */
    override fun onAddCardDismiss() {
        // The view model may dismiss from a background call.
        host.currentActivity?.let { it.runOnUiThread(it::finish) }
    }
}
