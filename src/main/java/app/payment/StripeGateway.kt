package app.payment

import android.app.Activity
import app.lifecycle.ActivityLifecycleTracker
import com.ralvirex.stubs.stripe.StandInStripe
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import errors.AppError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.DataResult

/**
 * The payment provider (Stripe): creates a card's payment method and confirms set-up and payment intents. Its API
 * is a setting: the system property passenger.payments (default Stripe's API) is its base URL; tests point it at the
 * stand-in server on this machine.
 */
class StripeGateway(val stripeConfig: StripeConfig) {
    val stripe = StandInStripe(System.getProperty(API_SETTING, "https://api.stripe.com/"))

    suspend fun createPaymentMethod(params: PaymentMethodCreateParams): DataResult<PaymentMethod> =
        withContext(Dispatchers.IO) {
            try {
                DataResult.Success(stripe.createPaymentMethodSynchronous(params))
            } catch (e: Exception) {
                DataResult.Error(AppError(message = e.message, cause = e))
            }
        }

    companion object {
        const val API_SETTING = "passenger.payments"
    }
}

/** The name Google Pay's repository gives the provider's activities. */
typealias StripeDataSource = StripeConfig

/** The activity that the provider's confirmation screens and results go to: the one in front. */
class StripeConfig(val activityProvider: ActivityLifecycleTracker) {
    fun currentActivity(): Activity? = activityProvider.currentActivity
}
