package app.payment

import android.app.Activity
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import result.ActionResult

/** Confirms the set-up intent of [clientSecret] with the card's payment method; the activity receives the result. */
class ConfirmSetupIntentAction(private val gateway: StripeGateway, private val activity: Activity) : (String, String) -> ActionResult {
    override fun invoke(paymentMethodId: String, clientSecret: String): ActionResult {
        gateway.stripe.confirmSetupIntent(activity, ConfirmSetupIntentParams.create(paymentMethodId, clientSecret))
        return ActionResult.Idle
    }
}

/** Confirms the payment intent of [clientSecret]; the activity receives the result. */
class ConfirmPaymentIntentAction(private val gateway: StripeGateway, private val activity: Activity) : (String, String) -> ActionResult {
    override fun invoke(paymentIntentId: String, clientSecret: String): ActionResult {
        gateway.stripe.confirmPayment(activity, ConfirmPaymentIntentParams.create(clientSecret))
        return ActionResult.Idle
    }
}
