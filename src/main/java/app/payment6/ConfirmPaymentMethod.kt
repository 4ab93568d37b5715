/*
 * Contract for confirming a payment method from a provider secret, a request code and a result
 * intent.
 */
package app.payment6

import android.content.Intent
import result.ActionResult

interface ConfirmPaymentMethod {

    suspend fun confirmPaymentMethod(
        paymentProviderClientSecret: String?,
        requestCode: Int,
        intent: Intent?
    ): ActionResult

}
