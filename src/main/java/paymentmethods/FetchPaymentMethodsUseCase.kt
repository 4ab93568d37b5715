package paymentmethods

import ah.PaymentRepository
import payment.PaymentMethod2
import payment.PaymentMethodsResponse
import result.DataResult

/** The passenger's saved payment methods from the API (the onboarding's payment step). */
class FetchPaymentMethodsUseCase(private val repository: PaymentRepository) {
    suspend fun fetchPaymentMethods(): DataResult<PaymentMethodsResponse<PaymentMethod2>> =
        when (val result = repository.getPaymentMethods()) {
            is DataResult.Success -> DataResult.Success(PaymentMethodsResponse(result.data))
            is DataResult.Error -> result
        }
}
