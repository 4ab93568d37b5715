/*
 * Implements PaymentDialog over the current-activity tracker, a flow launcher and the booking
 * screen. selectCard launches the prebooking details flow on the main thread, waits one second,
 * then clears the screen's action with null and binds the booking. handleAction reacts only to a
 * prebooking payment authorization action, and both it and dismiss reach the UI thread through
 * whichever activity the tracker currently reports.
 */
package navigation2

import app.lifecycle.ActivityLifecycleTracker
import app.intent.FlowLauncher
import app.intent.PaymentDialog
import app.model2.UiAction
import booking2.BookingScreen
import booking.Booking2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrebookingPaymentCoordinator(
    private val activityProvider: ActivityLifecycleTracker,
    private val paymentAuthorizer: FlowLauncher,
    private val elnoViaState: BookingScreen
) : PaymentDialog {
    override fun selectCard(request: Booking2) {
        // GlobalScope is not tied to any lifecycle, so the job keeps running after the caller goes
        // away; Dispatchers.Main keeps every call on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            paymentAuthorizer.launch(NavigationFlows.PREBOOKING_DETAILS, null)
            // delay suspends without blocking the main thread, so handleAction(null) and then
            // bindDetails(request) run about 1000 ms after the flow launch.
            delay(1000L)
            elnoViaState.handleAction(null)
            elnoViaState.bindDetails(request)
        }
    }

    override suspend fun handleAction(action: UiAction?) {
        if (action is UiAction.PrebookingPaymentAuthorization) {
            // Any other action, null included, returns at once, and a null current activity skips
            // the UI-thread post.
            activityProvider.getCurrentActivity()?.runOnUiThread {

            }
        }
    }

    override fun dismiss() {
        // Nothing is posted when the tracker reports no current activity.
        activityProvider.getCurrentActivity()?.runOnUiThread {

        }
    }
}
