/*
 * Contract for saving a card and getting back the saved card.
 */
package app.payment3

import com.belronex.core.domain.model.payment.DomainCard
import result.DataResult

interface SaveCreditCardUseCase {
    suspend fun saveCreditCard(domainCard: DomainCard): DataResult<DomainCard>
}
