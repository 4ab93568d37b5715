/*
 * Bridges the payment provider's callback API to suspending code: each callback holds a
 * Continuation and resumes it with an ActionResult. A finished intent gives Idle only when its
 * status is Succeeded and a Failure otherwise. Provider exceptions are logged and wrapped with the
 * exception kept as the cause.
 */
package app.payment

import app.logging.Logging
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.SetupIntentResult
import com.stripe.android.StripeIntentResult
import com.stripe.android.model.StripeIntent
import errors.AppError
import result.ActionResult
import util.logTag
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Resumes with Idle once the set-up intent has succeeded, else with its failure. */
class SetupResultCallback(private val continuation: Continuation<ActionResult>, private val gateway: StripeGateway) :
    ApiResultCallback<SetupIntentResult> {
    /**
     * A delivered result is not yet a success; its status decides the outcome.
     */
    override fun onSuccess(result: SetupIntentResult) = continuation.resume(result.toActionResult())
    override fun onError(e: Exception) = continuation.resume(gateway.failure(e))
}

/** Resumes with Idle once the payment intent has succeeded, else with its failure. */
class PaymentResultCallback(private val continuation: Continuation<ActionResult>, private val gateway: StripeGateway) :
    ApiResultCallback<PaymentIntentResult> {
    override fun onSuccess(result: PaymentIntentResult) = continuation.resume(result.toActionResult())
    override fun onError(e: Exception) = continuation.resume(gateway.failure(e))
}

/**
 * Any status other than Succeeded, such as Canceled, becomes a Failure, carrying the provider's
 * failure message if present, else the intent id and status.
 */
private fun StripeIntentResult<*>.toActionResult(): ActionResult =
    if (intent.status == StripeIntent.Status.Succeeded) ActionResult.Idle
    else ActionResult.Failure(AppError(message = failureMessage ?: "Intent ${intent.id} is ${intent.status}"))

/**
 * Reads no gateway state; the receiver only scopes this helper to the callbacks, which each hold a
 * gateway.
 */
private fun StripeGateway.failure(e: Exception): ActionResult {
    Logging.error(logTag(), "Payment provider call failed", e)
    return ActionResult.Failure(AppError(message = e.message, cause = e))
}
