/*
 * Checks whether Google Pay can be used from the current activity and wraps that answer as a
 * payment method result. getPaymentsClient builds a Wallet client for the foreground activity in
 * the test or production environment. isReadyToPay sends a readiness request through that client
 * and suspends until TaskCompletionListener resumes the coroutine. getPaymentMethod turns the
 * boolean into a success or error result. Every path needs a current activity, so with no activity
 * the answer is false.
 */
package app.payment

import app.lifecycle.ActivityLifecycleTracker
import app.logging.Logging
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.belronex.core.data.model.booking.network.BookingPaymentType
import com.belronex.core.data.model.payment.PaymentMethod
import util.tag
import errors.AppError
import googlepay.buildAllowedPaymentMethods
import result.DataResult
import org.json.JSONObject
import java.util.ConcurrentModificationException
import kotlin.coroutines.suspendCoroutine

@Suppress("LongParameterList", "TooGenericExceptionCaught", "SwallowedException", "ConcurrentModificationException")

class GooglePayDataSource(
    val activityProvider: ActivityLifecycleTracker,
    private val isProduction: Boolean
) {

    /**
     * Success carries only the payment type; no card or token data is gathered here.
     */
    suspend fun getPaymentMethod(): DataResult<PaymentMethod> {
        return if (isReadyToPay()) {
            DataResult.Success(
                PaymentMethod(
                    paymentType = BookingPaymentType.googlePay
                )
            )
        } else {
            DataResult.Error(AppError("Google pay not enabled"))
        }
    }

    /**
     * Returns null, after logging, when no activity is current or client creation throws one of
     * the two caught exceptions; callers treat null as not available.
     */
    fun getPaymentsClient(): PaymentsClient? {
        val environment =
            if (isProduction) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST

        activityProvider.currentActivity?.let {
            val paymentsClient = try {
                Wallet.getPaymentsClient(
                    it,
                    Wallet.WalletOptions.Builder()
                        .setEnvironment(environment)
                        .build()
                )
            } catch (exception: IllegalArgumentException) {
                Logging.error(tag = tag, message = "Error getting Payments Client", error = exception)
                null
            } catch (exception: ConcurrentModificationException) {
                Logging.error(tag = tag, message = "Error getting Payments Client", error = exception)
                null
            }
            if (paymentsClient != null) {
                return paymentsClient
            }
        }

        // Reached both when there is no activity and when client creation failed, so a failed
        // creation logs twice.
        Logging.error(tag = tag, message = "Error getting Payments Client")
        return null
    }

    suspend fun isReadyToPay(): Boolean {
        val paymentsClient = getPaymentsClient()
        if (paymentsClient != null) {
            // The coroutine stays suspended until the task's completion listener calls resume; a
            // failed task resumes with false rather than throwing.
            return suspendCoroutine { continuation ->
                val paymentMethods = JSONObject().apply {
                    this.put("apiVersion", 2)
                    this.put("apiVersionMinor", 0)
                    this.put(
                        "allowedPaymentMethods",
                        buildAllowedPaymentMethods(null, null, null)
                    )
                    this.put("existingPaymentMethodRequired", false)
                }
                val task =
                    paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(paymentMethods.toString()))
                task.addOnCompleteListener(TaskCompletionListener<Boolean>(continuation))
            }
        }
        return false
    }
}
