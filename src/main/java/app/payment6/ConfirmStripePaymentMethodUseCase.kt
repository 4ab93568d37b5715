/*
 * Confirms a payment method setup by passing the secret, request code and intent to the card
 * repository. On an Idle result, it saves the secret in the payment method store.
 */
package app.payment6

import android.content.Intent
import app.payment4.CardRepository
import app.payment8.PaymentMethodStore
import result.ActionResult

class ConfirmStripePaymentMethodUseCase(
    private val paymentGateway: CardRepository,
    private val paymentMethodStore: PaymentMethodStore
) : ConfirmPaymentMethod {

    override suspend fun confirmPaymentMethod(
        paymentProviderClientSecret: String?,
        requestCode: Int,
        intent: Intent?
    ): ActionResult {
        // In both branches the repository's result is returned unchanged. When the secret is null,
        // nothing is saved.
        return when (
            val result = paymentGateway.onConfirmSetupResult(
                paymentProviderClientSecret,
                requestCode,
                intent
            )
        ) {
            is ActionResult.Idle -> paymentProviderClientSecret?.let(
                paymentMethodStore::savePaymentMethodId
            ).let { result }

            is ActionResult.Failure -> result
        }
    }

}
