package navigation2

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.lifecycle.ActivityLifecycleTracker
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The Pair & Pay flow's steps in the home screen's sheet (the booking graph's nav host): from the pickup sheet's
 * banner to the search for the driver's booking, then to its code, then to the paired booking's finalization, then to
 * its ride tracking.
 * Each step runs on the current activity's main thread.
 */
class DestinationViewModelHolder(private val activityHolder: ActivityLifecycleTracker) {

    /** Null when no activity is current or it has no booking graph's nav host. */
    fun getNavController(): NavController? {
        val activity = activityHolder.currentActivity ?: return null
        return try {
            Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
    }

    private fun run(step: Runnable) {
        activityHolder.currentActivity?.runOnUiThread(step)
    }

    /** The banner's step: the search for the driver's booking. */
    fun goToPairing() = run(PairingNavigationTask(this, 2))

    /** The search is left: back to the step before it. */
    fun onZalveRaDismissed() = run(PairingInfoNavigationTask(this, 0))

    /** A driver's booking was chosen and its intent opened: the code that the driver was sent is asked for. */
    fun goToCodeValidation(pairingIntentId: String) = run {
        getNavController()?.navigate(
            R.id.nav_graph_pairing_action_code_validation,
            Bundle().apply { putString(PAIRING_INTENT_ID, pairingIntentId) }
        )
    }

    /** The code screen is left, or the pairing is to start again: back to the search. */
    fun backToSearch() = run(PairingInfoNavigationTask(this, 1))

    /** The code was the driver's: the paired booking's payment and booking request. */
    fun goToFinalization() = run(PairingFinalizationNavigationTask(this, 1))

    /** The finalization's payment row: the passenger's payment methods (the booking's payment sheet). */
    fun goToPaymentSelector() = run {
        getNavController()?.navigate(R.id.nav_graph_booking_pairing_finalization_action_payment_selector, null)
    }

    /** The finalization is left: back to the step before it. */
    suspend fun onDismissFinalization() = run(PairingFinalizationNavigationTask(this, 0))

    /** The booking is paired: its ride tracking. */
    fun goToElnoVia() = run(PairingNavigationTask(this, 1))

    companion object {
        /** The code screen's argument: the pairing intent whose code it asks for. */
        const val PAIRING_INTENT_ID = "pairingIntentId"
    }
}
