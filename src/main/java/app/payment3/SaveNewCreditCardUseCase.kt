/*
 * Saves a card through the payment repository viewed as a card repository. A successful result is
 * passed back unchanged, while a failure is replaced by a fixed error, so the repository's own
 * error never reaches the caller.
 */
package app.payment3

import errors.AppError
import app.payment4.CardRepository
import app.payment4.PaymentRepositoryImpl
import com.belronex.core.domain.model.payment.DomainCard
import result.DataResult

class SaveNewCreditCardUseCase(paymentRepositoryImpl: PaymentRepositoryImpl) :
    SaveCreditCardUseCase {

    private val creditCardRepository: CardRepository = paymentRepositoryImpl

    override suspend fun saveCreditCard(domainCard: DomainCard): DataResult<DomainCard> {
        return when (val result = creditCardRepository.saveCreditCard(domainCard)) {
            is DataResult.Success -> return result
            is DataResult.Error -> DataResult.Error(AppError("Failed to save credit card"))
        }
    }
}
