/*
 * Declares the card operations the payment screens call. Most of them suspend and report through
 * ActionResult or DataResult, while confirmPaymentIntent is a plain call that returns at once.
 */
package app.payment4

import android.content.Intent
import com.belronex.core.domain.model.payment.DomainCard
import payment.PaymentMethod
import result.ActionResult
import result.DataResult

/** The passenger's cards with the payment provider: saved, set up, listed, deleted, and their payments confirmed. */
interface CardRepository {
    suspend fun confirmPaymentAuthorization(bookingId: String, paymentMethodId: String): ActionResult
    suspend fun saveCreditCard(card: DomainCard): DataResult<DomainCard>
    suspend fun deleteCreditCard(card: DomainCard): ActionResult
    suspend fun getPaymentMethods(): DataResult<List<PaymentMethod>>
    /**
     * The request code and data are those of an activity result.
     */
    suspend fun onConfirmPaymentResult(requestCode: Int, data: Intent?): ActionResult
    suspend fun getPaymentProviderName(paymentMethod: PaymentMethod): DataResult<String>
    /**
     * Unlike the payment result, this also takes the id of the method being set up, which may be
     * null.
     */
    suspend fun onConfirmSetupResult(paymentMethodId: String?, requestCode: Int, data: Intent?): ActionResult
    fun confirmPaymentIntent(paymentIntentId: String, paymentIntentSecret: String): ActionResult
}
