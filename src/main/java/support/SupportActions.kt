/*
 * Routes support-menu actions to navigation flows, the UrlLauncher or two delegate holders. Most
 * screens go through navigator.launch with a NavigationFlows entry and no Bundle. Flow tracking
 * and event sending go through the delegate of analyticsTracker or eventTracker, and they log
 * FlowUnavailableException instead of letting it propagate. Calling support hands the
 * support_phone_number string to the same UrlLauncher that opens URLs.
 */
package support

import android.content.Context
import android.os.Bundle
import app.intent.FlowLauncher
import app.intent.ToastPresenter
import app.intent.UrlLauncher
import app.logging.Logging
import app.model.ServiceHolder
import com.ralvirex.taxibooker.lataxis.newcastle.R
import exceptions.FlowUnavailableException
import holder.DelegateHolder
import app.network.NavigationFlows
import util.tag

class SupportActions(
    private val context: Context,
    private val navigator: FlowLauncher,
    private val dialer: UrlLauncher,
    private val analyticsTracker: DelegateHolder,
    private val eventTracker: ServiceHolder,
    private val browserLauncher: ToastPresenter
) : SupportActionsContract {

    /**
     * The URL is passed to openUrl on the UrlLauncher.
     */
    override fun openUrl(url: String) {
        dialer.openUrl(url)
    }

    override fun openHomeScreen() {
        navigator.launch(NavigationFlows.home, null)
    }

    override fun trackFlowEvent() {
        // A missing flow is logged under the holder's tag and then swallowed, so the action does
        // nothing visible.
        try {
            analyticsTracker.delegate.launch(NavigationFlows.trackFlow, null)
        } catch (exception: FlowUnavailableException) {
            Logging.LogFunctions.error(analyticsTracker.tag(), "Flow unavailable", exception)
        }
    }

    override fun openFaqScreen() {
        navigator.launch(NavigationFlows.faq, null)
    }

    override fun openContactScreen() {
        navigator.launch(NavigationFlows.contact, null)
    }

    override fun openTermsScreen() {
        navigator.launch(NavigationFlows.terms, null)
    }

    override fun openPrivacyScreen() {
        navigator.launch(NavigationFlows.privacy, null)
    }

    override fun openHelpScreen() {
        navigator.launch(NavigationFlows.help, null)
    }

    override fun callSupport() {
        // The resource value goes to openUrl unchanged, and no scheme is added here.
        dialer.openUrl(context.getString(R.string.support_phone_number))
    }

    override fun sendEventWithBundle() {
        try {
            // An empty Bundle is passed, while every other launch here passes null.
            val data = Bundle()
            eventTracker.delegate.launch(NavigationFlows.sendEvent, data)
        } catch (exception: FlowUnavailableException) {
            Logging.LogFunctions.error(eventTracker.tag(), "Flow unavailable", exception)
        }
    }

    /** The menu's back arrow returns to the home screen. */
    override fun goBack() {
        openHomeScreen()
    }

    /** The menu's tips item opens the tips screen. */
    override fun saveBookingState() {
        navigator.launch(NavigationFlows.tipFlow, null)
    }
}
