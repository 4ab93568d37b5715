package ah

import app.network.NetworkCaller
import app.network.NetworkResult
import app.payment.PaymentApiService
import app.payment.mapper.toCardMethod
import com.belronex.core.data.model.booking.network.PaymentMethodTypeV2
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodV2
import com.belronex.core.domain.model.payment.DomainCard
import errors.AppError
import mapper.ErrorMapper
import payment.AccountPaymentMethod
import payment.CashPaymentMethod
import payment.GooglePayPaymentMethod
import payment.PaymentMethod
import result.ActionResult
import result.DataResult

/** The payment methods the API keeps for the passenger (`v1/payment/methods`). */
class PaymentRepositoryImpl(private val api: NetworkCaller<PaymentApiService>) : PaymentRepository {

    /** The saved methods in the server's order; entries without an id, and kinds this app can't pay with, are left out. */
    override suspend fun getPaymentMethods(): DataResult<List<PaymentMethod>> =
        when (val result = api.safeExecute { api.service.getPaymentMethods() }) {
            is NetworkResult.Success -> DataResult.Success(result.body.orEmpty().mapNotNull { it.toDomain() })
            is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
            else -> DataResult.Error(AppError(message = "network error - unable to fetch payment methods"))
        }

    /**
     * A successful delete gives ActionResult.Idle, so the caller gets no data back, only the
     * absence of a failure.
     */
    override suspend fun deleteCard(card: DomainCard): ActionResult {
        // A card without an id fails at once, and no request is made.
        val id = card.id ?: return ActionResult.Failure(AppError(message = "Only a saved card can be deleted"))
        return when (val result = api.safeExecute { api.service.deletePaymentMethod(id, PaymentMethodRequestBody()) }) {
            is NetworkResult.Success -> ActionResult.Idle
            is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))
            else -> ActionResult.Failure(AppError(message = "network error - unable to delete payment method"))
        }
    }

    /**
     * Cash is returned before the id check, so a cash entry is kept even without an id; the other
     * handled kinds need one.
     */
    private fun PaymentMethodV2.toDomain(): PaymentMethod? {
        if (paymentMethodType == PaymentMethodTypeV2.cash) return CashPaymentMethod()
        val methodId = id ?: return null
        // A missing canUseForBooking counts as usable: a null flag gives usable = true.
        val usable = canUseForBooking ?: true
        return when (paymentMethodType) {
            // Card entries are built by toCardMethod from the whole entry, so methodId and usable
            // from here are not passed to it.
            PaymentMethodTypeV2.card, PaymentMethodTypeV2.creditCard -> toCardMethod()
            PaymentMethodTypeV2.googlePay -> GooglePayPaymentMethod(methodId, usable)
            // Kinds not listed give null, and getPaymentMethods then leaves them out of the list.
            PaymentMethodTypeV2.businessDispatchInvoice -> AccountPaymentMethod(methodId, businessAccount?.name, businessAccount?.id, usable)
            else -> null
        }
    }
}
