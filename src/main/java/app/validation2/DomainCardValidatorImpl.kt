/*
 * Validates payment card fields, each check returning Success or Errors listing the
 * ValidationError values found. validateCard checks the billing country against the repository's
 * supported locales. When the descriptor asks for it, it also checks the postal code. The other
 * checks each read one card field and share no state. Expiry checking hands the nested month and
 * year rule to validateExpiryDate and treats a null answer as a date error.
 */
package app.validation2

import app.model2.PostalCodeDescriptor
import com.belronex.core.domain.model.payment.DomainCard
import common.validateExpiryDate
import locales.CountryRepositoryFactory
import locales.CountryRepositoryFactoryImpl
import payment2.CardValidator
import payment2.PaymentResult
import payment2.ValidationError
import result.DataResult
import java.time.ZonedDateTime
import java.time.temporal.ChronoField
import java.util.Locale

class DomainCardValidatorImpl(
    countryRepository: CountryRepositoryFactoryImpl
) : CardValidator {
    private val countryRepository: CountryRepositoryFactory = countryRepository

    // The expiry must lie in the current century and after the current month.
    private object ExpiryDateCheck : Function2<Int, Int, PaymentResult> {
        override fun invoke(month: Int, year: Int): PaymentResult {
            val yearMonthStamp: ZonedDateTime = ZonedDateTime.now()
            // Both the current and the expiry year split into century and last two digits, so a
            // two-digit expiry year has century 0 and fails the first branch.
            val currentCentury: Int = yearMonthStamp.get(ChronoField.YEAR) / 100
            val currentYearDigits: Int = yearMonthStamp.get(ChronoField.YEAR) % 100
            val firstTwoDigits: Int = year / 100
            val lastTwoDigits: Int = year % 100
            val currentMonth: Int = yearMonthStamp.get(ChronoField.MONTH_OF_YEAR)
            val validMonthInput: Boolean = month in 1..12
            return when {
                firstTwoDigits != currentCentury -> PaymentResult.Errors(listOf(ValidationError.DATE_VALIDATION_ERROR))
                // A later year in this century needs only a month from 1 to 12. The current year
                // needs a month after the current one: with current month 5, month 5 fails and
                // month 6 passes.
                lastTwoDigits > currentYearDigits -> {
                    if (!validMonthInput) PaymentResult.Errors(listOf(ValidationError.DATE_VALIDATION_ERROR))
                    else PaymentResult.Success
                }
                lastTwoDigits != currentYearDigits -> PaymentResult.Errors(listOf(ValidationError.DATE_VALIDATION_ERROR))
                !validMonthInput -> PaymentResult.Errors(listOf(ValidationError.DATE_VALIDATION_ERROR))
                month <= currentMonth -> PaymentResult.Errors(listOf(ValidationError.DATE_VALIDATION_ERROR))
                else -> PaymentResult.Success
            }
        }
    }

    override suspend fun validateCard(card: DomainCard, descriptor: PostalCodeDescriptor?): PaymentResult {
        val errorsList: MutableList<ValidationError> = ArrayList()
        // A missing country, an unmatched country and a failed locale lookup each add the one
        // country error.
        if (card.address?.country.isNullOrEmpty()) {
            errorsList.add(ValidationError.COUNTRY_VALIDATION_ERROR)
        } else {
            val allowedLocales: DataResult<List<Locale>> = countryRepository.getSupportedLocales()
            if (allowedLocales is DataResult.Success) {
                if (!allowedLocales.data.any { it.country == card.address?.country }) {
                    errorsList.add(ValidationError.COUNTRY_VALIDATION_ERROR)
                }
            } else if (allowedLocales is DataResult.Error) {
                errorsList.add(ValidationError.COUNTRY_VALIDATION_ERROR)
            }
        }
        // Postal code is checked only when the descriptor is non-null with shouldShow true; an
        // empty code or one that displayFormat does not match adds one error.
        if (descriptor?.shouldShow == true) {
            if (card.address?.postalCode.isNullOrEmpty()) {
                errorsList.add(ValidationError.POSTAL_CODE_VALIDATION_ERROR)
            } else if (card.address?.postalCode?.let { descriptor.displayFormat.matches(it) } == false) {
                errorsList.add(ValidationError.POSTAL_CODE_VALIDATION_ERROR)
            }
        }
        return if (errorsList.size > 0) {
            PaymentResult.Errors(errorsList)
        } else PaymentResult.Success
    }

    override fun checkSecurityCode(domainCard: DomainCard): PaymentResult {
        val errors: MutableList<ValidationError> = ArrayList()
        val cvc: String? = domainCard.cvc
        // A null cvc gets both the length and the numeric error; a right-length cvc with a letter
        // gets only the numeric one.
        if (cvc == null || domainCard.brand.cvcLength != cvc.length) {
            errors.add(ValidationError.LENGTH_VALIDATION_ERROR)
        }
        if (cvc?.toIntOrNull() == null)
            errors.add(ValidationError.CVC_VALIDATION_ERROR)
        return if (errors.size > 0) {
            PaymentResult.Errors(errors)
        } else {
            PaymentResult.Success
        }
    }

    override fun checkNumber(domainCard: DomainCard): PaymentResult {
        // Both flags are true when their check passes; the errors below are added when they are
        // false.
        var hasLengthValidationError = false
        var hasChecksumError = false
        if (domainCard.number != null) {
            val cardNumber: String = domainCard.number as String
            val cardNumberLength: Int = cardNumber.length
            var checksum = 0
            var digit: Int
            var toggle = true
            var onlyDigits = true
            // Luhn checksum, walking the digits from the right; any non-digit fails it.
            for (i in cardNumberLength - 1 downTo 0) {
                val character = cardNumber.toCharArray()[i]
                if (!character.isDigit()) {
                    onlyDigits = false
                    break
                }
                digit = character.digitToInt()
                // toggle flips before use, so the rightmost digit is added as is and every second
                // digit leftward is doubled, minus 9 when over 9; 79927398713 sums to 70 and
                // passes.
                toggle = !toggle
                if (toggle)
                    digit *= 2
                if (digit > 9)
                    digit -= 9
                checksum += digit
            }
            // A non-digit leaves onlyDigits false, failing the checksum whatever the partial sum;
            // a null number leaves both flags false.
            hasChecksumError = onlyDigits && checksum % 10 == 0
            hasLengthValidationError = domainCard.brand.numberPattern.matches(cardNumber)
        }
        // One length error covers a null number, a length differing from numberLength, or
        // numberPattern not matching.
        val hasNumberLengthError: Boolean = domainCard.number != null && domainCard.brand.numberLength == domainCard.number?.length

        val listErrors: MutableList<ValidationError> = ArrayList()
        if (!hasChecksumError)
            listErrors.add(ValidationError.OTHER_VALIDATION_ERROR)
        if (!hasNumberLengthError || !hasLengthValidationError)
            listErrors.add(ValidationError.LENGTH_VALIDATION_ERROR)
        return if (listErrors.isNotEmpty()) {
            PaymentResult.Errors(listErrors)
        } else {
            PaymentResult.Success
        }
    }

    override fun checkExpiry(domainCard: DomainCard): PaymentResult {
        return validateExpiryDate(domainCard.expMonth, domainCard.expYear, ExpiryDateCheck) ?: PaymentResult.Errors(listOf(ValidationError.DATE_VALIDATION_ERROR))
    }

    override fun checkCardholderName(domainCard: DomainCard): PaymentResult {
        return if (domainCard.name != null && domainCard.name!!.isNotEmpty()) PaymentResult.Success else PaymentResult.Errors(null)
    }
}
