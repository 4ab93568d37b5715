/*
 * Turns the payment service's network results into the app's result types. Calls that return data
 * go through data, which maps a success body with a per-call function. Calls that only act go
 * through action, which yields Idle on success. Both helpers map an HTTP error's body through
 * ErrorMapper and turn every other non-success result into a fixed network-error AppError. Each
 * call runs inside api.safeExecute, which produces the NetworkResult these helpers read.
 */
package app.payment

import app.network.NetworkCaller
import app.network.NetworkResult
import com.belronex.core.data.model.payment.PaymentMethodRequestBody
import com.belronex.core.data.model.payment.PaymentMethodSetupResponse
import com.belronex.core.data.model.payment.PaymentMethodV2
import errors.AppError
import mapper.ErrorMapper
import result.ActionResult
import result.DataResult
import java.util.Locale

/** The payment calls of the API (PaymentApiService) as results: the saved methods, a card's set-up, a booking's payment. */
class BookingUpdateApi(private val api: NetworkCaller<PaymentApiService>) {

    /**
     * A null body becomes an empty list, so a success with no saved methods reaches callers as
     * Success(emptyList()).
     */
    suspend fun getPaymentMethods(providerName: String): DataResult<List<PaymentMethodV2>> =
        data(api.safeExecute { api.service.getPaymentMethods(providerName) }) { it.orEmpty() }

    /**
     * The setup response is passed on unchanged.
     */
    suspend fun addPaymentMethod(body: PaymentMethodRequestBody): DataResult<PaymentMethodSetupResponse> =
        data(api.safeExecute { api.service.addPaymentMethod(body) }) { it }

    suspend fun updatePaymentMethod(paymentMethodId: String, body: PaymentMethodRequestBody): ActionResult =
        action(api.safeExecute { api.service.updatePaymentMethod(paymentMethodId, body) })

    /**
     * A null id fails locally with its own message, and no request is sent.
     */
    suspend fun deletePaymentMethod(paymentMethodId: String?, body: PaymentMethodRequestBody): ActionResult =
        paymentMethodId?.let { id -> action(api.safeExecute { api.service.deletePaymentMethod(id, body) }) }
            ?: ActionResult.Failure(AppError(message = "Only a saved payment method can be deleted"))

    /** The booking's payment confirmed with the passenger's authorization. */
    suspend fun confirmPaymentAuthorization(bookingId: String, paymentMethodId: String): DataResult<Unit> =
        data(api.safeExecute { api.service.confirmPayment(bookingId, Locale.getDefault().language) }) { }

    /**
     * The body function runs only on Success; both error branches build an AppError without it.
     */
    private fun <T, R> data(result: NetworkResult<T>, body: (T) -> R): DataResult<R> = when (result) {
        is NetworkResult.Success -> DataResult.Success(body(result.body))
        is NetworkResult.HttpError -> DataResult.Error(ErrorMapper.map(result.errorBody))
        else -> DataResult.Error(AppError(message = "network error - payment call failed"))
    }

    /**
     * Star projection: the response body is ignored and only the kind of result counts.
     */
    private fun action(result: NetworkResult<*>): ActionResult = when (result) {
        is NetworkResult.Success -> ActionResult.Idle
        is NetworkResult.HttpError -> ActionResult.Failure(ErrorMapper.map(result.errorBody))
        else -> ActionResult.Failure(AppError(message = "network error - payment call failed"))
    }
}
