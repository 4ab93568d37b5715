/*
 * Limits how far ahead a booking can be made, based on the fetched payment method. Any method
 * other than Google Pay or a card gives a date 30 days from now. Google Pay, a card, no method, or
 * a fetch error give null, meaning no limit. The result is always Success.
 */
package app.maxbooking

import app.payment.fetch.PaymentMethodFetcher
import com.belronex.core.domain.model.payment.DomainCard
import payment.GooglePayPaymentMethod
import java.time.ZonedDateTime
import result.DataResult

class MaxBookingDateUseCaseImpl(
    private val bookingRepository: PaymentMethodFetcher,
) : MaxBookingDateUseCase {

    override suspend fun getMaxDate(): DataResult<ZonedDateTime?> {

        val maxDate = when (hasMaxDate()) {
            true -> ZonedDateTime.now().plusDays(30)
            false, null -> null
        }

        return DataResult.Success(maxDate)
    }

    // Card and Google Pay users have no limit on how far ahead they can book
    private suspend fun hasMaxDate(): Boolean? {
        return when (val paymentMethod = bookingRepository.fetch()) {
            is DataResult.Success -> when (paymentMethod.data) {
                // No payment method is given the same meaning as an unlimited method: getMaxDate
                // returns null.
                null -> null
                is GooglePayPaymentMethod, is DomainCard -> false
                else -> true
            }

            is DataResult.Error -> null
        }
    }
}
