/*
 * Drives onboarding by pairing a status check with step navigation in the current activity's
 * onboarding nav host. handleAction shows the progress overlay, asks the status checker, then
 * either hides the overlay or hands off to onCompleted. onStepCompleted and goBack move through
 * the nav graph on the UI thread. After the last step, onStepCompleted falls back to the same
 * status check used at start. When the tracker has no current activity, the UI work is skipped.
 */
package onboarding2

import androidx.navigation.NavController
import androidx.navigation.Navigation
import kotlinx.coroutines.CompletableDeferred
import app.intent.FlowLauncher
import app.lifecycle.ActivityLifecycleTracker
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.network.NavigationFlows
import onboarding.OnboardingStatusChecker
import status.OnboardingStatus

class OnboardingFlowCoordinatorImpl(
    private val host: ActivityLifecycleTracker,
    private val statusChecker: OnboardingStatusChecker,
    private val navigator: FlowLauncher,
    private val onCompleted: suspend (UiAction?) -> Unit
) : OnboardingFlowCoordinator {

    /**
     * Looked up again on every read, so it follows whichever activity is current; null when there
     * is none.
     */
    private val navController: NavController?
        get() = host.currentActivity?.let { 
            Navigation.findNavController(it, R.id.activity_onboarding_nav_host) 
        }

    override suspend fun start() {
        // handleAction never reads its action, so starting is just a status check.
        handleAction(null)
    }

    override suspend fun handleAction(action: UiAction?) {
        // Posted to the UI thread because this suspend function may run elsewhere; the overlay is
        // shown before the check suspends.
        host.currentActivity?.runOnUiThread { AppProgressLoading.showProgressLoading() }
        
        val status = statusChecker.checkStatus()
        
        // Required, Blocked and Finished only hide the overlay; Proceed instead calls onCompleted
        // with null.
        when (status) {
            is OnboardingStatus.Required -> {
                host.currentActivity?.runOnUiThread { 
                    AppProgressLoading.hideProgressLoading()
                }
            }
            is OnboardingStatus.Proceed -> {
                onCompleted(null)
            }
            is OnboardingStatus.Blocked -> {
                host.currentActivity?.runOnUiThread {
                    AppProgressLoading.hideProgressLoading()
                }
            }
            is OnboardingStatus.Finished -> {
                host.currentActivity?.runOnUiThread {
                     AppProgressLoading.hideProgressLoading()
                }
            }
        }
    }

    override fun navigateToMain() {
        navigator.launch(NavigationFlows.main, null)
    }
    
    /** The steps of the onboarding graph, in their order. */
    private val steps = listOf(R.id.nav_graph_onboarding_name, R.id.nav_graph_onboarding_payment_method)

    /** Goes on to the next step; after the last, the status decides, as at the start. */
    override suspend fun onStepCompleted() {
        val activity = host.currentActivity ?: return
        // Carries the decision made on the UI thread back to this suspended caller.
        val next = CompletableDeferred<Boolean>()
        activity.runOnUiThread {
            // indexOf gives -1 for a null or unknown destination. With two steps, the name step
            // (0) lies in 0 until 1, so it moves to payment. Payment (1) and -1 lie outside the
            // range.
            val index = steps.indexOf(navController?.currentDestination?.id)
            val hasNext = index in 0 until steps.size - 1
            if (hasNext) navController?.navigate(steps[index + 1])
            next.complete(hasNext)
        }
        // When there is no next step, including an unknown destination, the status check runs
        // again.
        if (!next.await()) handleAction(null)
    }

    /** Back to the previous step; from the first, the onboarding closes. */
    override fun goBack() {
        val activity = host.currentActivity ?: return
        // popBackStack returns false when nothing is left to pop. A null navController also lands
        // here, so the activity finishes.
        activity.runOnUiThread { if (navController?.popBackStack() != true) activity.finish() }
    }

    /** The payment step's add card: the card flow. */
    fun goToAddCreditCard() {
        // Not part of the interface, so callers need the concrete type.
        navigator.launch(NavigationFlows.addCardFlowActivity, null)
    }

    override fun hideOverlay() {
        host.currentActivity?.runOnUiThread { AppProgressLoading.hideProgressLoading() }
    }
}
