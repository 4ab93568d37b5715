package ah

import com.belronex.core.domain.model.payment.DomainCard
import payment.PaymentMethod
import result.ActionResult
import result.DataResult

/** The passenger's saved payment methods, as the payment method screens list and change them. */
interface PaymentRepository {
    suspend fun getPaymentMethods(): DataResult<List<PaymentMethod>>

    suspend fun deleteCard(card: DomainCard): ActionResult
}
