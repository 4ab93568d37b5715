/*
 * Contract whose checks each take a DomainCard and return a PaymentResult; only validateCard
 * suspends and takes a nullable postal descriptor.
 */
package payment2

import com.belronex.core.domain.model.payment.DomainCard
import app.model2.PostalCodeDescriptor

interface CardValidator {


    fun checkNumber(card: DomainCard): PaymentResult

    fun checkCardholderName(card: DomainCard): PaymentResult

    fun checkExpiry(card: DomainCard): PaymentResult

    fun checkSecurityCode(card: DomainCard): PaymentResult

    suspend fun validateCard(card: DomainCard, postalDescriptor: PostalCodeDescriptor?): PaymentResult
}
