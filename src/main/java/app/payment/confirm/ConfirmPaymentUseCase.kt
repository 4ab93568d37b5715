/*
 * Declares starting a payment intent confirmation and then handling the activity result that comes
 * back.
 */
package app.payment.confirm

import android.content.Intent
import result.ActionResult

interface ConfirmPaymentUseCase {
    suspend fun sendPaymentDetails(
        paymentIntentId: String,
        clientSecret: String
    ): Any?

    suspend fun confirmPaymentResult(requestCode: Int, data: Intent?): ActionResult
}
