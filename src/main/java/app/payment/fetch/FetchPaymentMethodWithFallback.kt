/*
 * Chooses a payment method, with cash as the default when configuration enables it. If cash is
 * disabled, the wrapped fetcher's result is returned unchanged. Otherwise a stored selection of
 * "cash" wins outright, and every other case calls the wrapped fetcher and turns its error into a
 * cash method.
 */
package app.payment.fetch

import app.payment5.SelectedPaymentMethodProvider
import app.payment5.SelectedPaymentMethodProviderImpl
import configuration.ConfigurationRepository
import payment.CashPaymentMethod
import payment.PaymentMethod2
import result.DataResult

class FetchPaymentMethodWithFallback(
    private val fetchPaymentMethod: ConfigurationRepository,
    fallbackSource: SelectedPaymentMethodProviderImpl,
    private val fallbackUseCase: PaymentMethodFetcher,
) : PaymentMethodFetcher {
    private val fallbackSource: SelectedPaymentMethodProvider = fallbackSource

    override suspend fun fetch(): DataResult<PaymentMethod2> {
        if (!fetchPaymentMethod.isCashEnabled()) {
            return fallbackUseCase.fetch()
        }
        val selectedPaymentMethodId = fallbackSource.getSelectedPaymentMethodId()
        // If reading the selection fails or gives any other id, the wrapped fetcher decides the
        // result.
        if (selectedPaymentMethodId is DataResult.Success && selectedPaymentMethodId.data == "cash") {
            return DataResult.Success(CashPaymentMethod())
        }

        return fetchFallbackWhenCashIsEnabled()
    }

    suspend fun fetchFallbackWhenCashIsEnabled(): DataResult<PaymentMethod2> {
        return when (val result = fallbackUseCase.fetch()) {
            is DataResult.Error -> DataResult.Success(CashPaymentMethod())
            else -> result
        }
    }
}
