/*
 * Checks the card validator's separate field checks and its whole-card check. A card valid in
 * every field succeeds throughout, and each single fault yields exactly the listed errors. The
 * expiry year is derived from the current year, so the card stays unexpired whenever the test
 * runs. The validator's suspend methods run inside runBlocking.
 */
package app.validation2

import app.model2.PostalCodeDescriptor
import app.payment.model.CardBrandType
import com.belronex.core.domain.model.payment.DomainCard
import kotlinx.coroutines.runBlocking
import locales.CountryRepositoryFactoryImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import payment2.PaymentResult
import payment2.ValidationError
import java.time.ZonedDateTime

class DomainCardValidatorImplTest {
    private val validator = DomainCardValidatorImpl(CountryRepositoryFactoryImpl())
    /**
     * The descriptor passed to the whole-card check; its pattern matches the card's NE1 4ST.
     */
    private val ukPostcode = PostalCodeDescriptor(true, Regex("[A-Z]{1,2}\\d[A-Z\\d]? ?\\d[A-Z]{2}"))
    private val nextYear = ZonedDateTime.now().year + 1
    private val card = DomainCard(
        number = "4242424242424242", name = "Anne Smith", expMonth = 1, expYear = nextYear, cvc = "123",
        address = DomainCard.Address("GB", "NE1 4ST"), brand = CardBrandType.VISA,
    )

    @Test
    fun aValidCardPassesEveryCheck() = runBlocking {
        assertEquals(PaymentResult.Success, validator.checkNumber(card))
        assertEquals(PaymentResult.Success, validator.checkCardholderName(card))
        assertEquals(PaymentResult.Success, validator.checkExpiry(card))
        assertEquals(PaymentResult.Success, validator.checkSecurityCode(card))
        assertEquals(PaymentResult.Success, validator.validateCard(card, ukPostcode))
    }

    @Test
    fun eachFaultyFieldFailsWithItsError() = runBlocking {
        fun errors(result: PaymentResult) = (result as PaymentResult.Errors).errors
        // Only the last digit differs, so the length still fits and the failure is OTHER, not
        // LENGTH.
        assertEquals(listOf(ValidationError.OTHER_VALIDATION_ERROR), errors(validator.checkNumber(card.copy(number = "4242424242424241"))))
        // The same 16 valid digits under the AMEX brand fail on length alone.
        assertEquals(listOf(ValidationError.LENGTH_VALIDATION_ERROR), errors(validator.checkNumber(card.copy(brand = CardBrandType.AMEX))))
        // nextYear - 2 is last year, so month 1 of it has passed.
        assertEquals(listOf(ValidationError.DATE_VALIDATION_ERROR), errors(validator.checkExpiry(card.copy(expYear = nextYear - 2))))
        assertEquals(listOf(ValidationError.LENGTH_VALIDATION_ERROR), errors(validator.checkSecurityCode(card.copy(cvc = "12"))))
        // An unknown country and a postcode outside the UK pattern are both reported, country
        // first, so the whole-card check does not stop at the first fault.
        assertEquals(
            listOf(ValidationError.COUNTRY_VALIDATION_ERROR, ValidationError.POSTAL_CODE_VALIDATION_ERROR),
            errors(validator.validateCard(card.copy(address = DomainCard.Address("XX", "12345")), ukPostcode)),
        )
    }
}
