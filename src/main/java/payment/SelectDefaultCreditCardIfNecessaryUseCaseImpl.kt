/*
 * Ensures a payment method is selected, picking the first listed one with an id when none is. A
 * Success from the selected-id provider means a selection already exists, so the call returns
 * Idle. Only an Error goes on to list methods from the card repository. The first method whose id
 * is neither null nor empty is passed to the store, and the store's result is returned as is. A
 * failed listing or no usable id gives a Failure.
 */
package payment

import app.payment4.CardRepository
import app.payment4.PaymentRepositoryImpl
import app.payment5.SelectedPaymentMethodProvider
import app.payment5.SelectedPaymentMethodProviderImpl
import errors.AppError
import app.payment8.PaymentMethodStore
import app.payment8.PaymentMethodStoreImpl
import result.ActionResult
import result.DataResult

class SelectDefaultCreditCardIfNecessaryUseCaseImpl(
    defaultCardUpdater: PaymentRepositoryImpl,
    paymentMethodProvider: SelectedPaymentMethodProviderImpl,
    paymentMethodSelector: PaymentMethodStoreImpl,
) : SelectDefaultCreditCardIfNecessaryUseCase {

    private val defaultCardUpdater: CardRepository = defaultCardUpdater
    private val paymentMethodProvider: SelectedPaymentMethodProvider = paymentMethodProvider
    private val paymentMethodSelector: PaymentMethodStore = paymentMethodSelector

    override suspend fun selectDefaultCreditCardIfNecessary(): ActionResult {
        when (paymentMethodProvider.getSelectedPaymentMethodId()) {
            // A payment method is already selected, nothing to do
            is DataResult.Success -> return ActionResult.Idle
            is DataResult.Error -> {
                val currentPaymentMethods = defaultCardUpdater.getPaymentMethods()

                // With ids null and "c7", the null is skipped and "c7" is selected; an empty list
                // reaches the Failure after the elvis.
                return when(currentPaymentMethods) {
                    is DataResult.Success -> currentPaymentMethods.data.firstOrNull { paymentMethod ->
                        !paymentMethod.id.isNullOrEmpty()
                    }?.id?.let { id ->
                        paymentMethodSelector.selectPaymentMethod(id)
                    } ?: ActionResult.Failure(AppError(
                        "Failed to find available payment method with id to select"))

                    is DataResult.Error -> ActionResult.Failure(AppError(
                        "Failed to set new selected payment method"))
                }
            }
        }
    }
}
