/*
 * Checks MaxBookingDateUseCaseImpl against the payment method of the booking held in a
 * BookingLocalStore, which it reads through BookingRemoteSourceImpl.
 */
package app.maxbooking

import booking.Booking2
import booking.BookingRemoteSourceImpl
import bookingstore.BookingLocalStore
import com.belronex.core.domain.model.payment.DomainCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.CashPaymentMethod
import result.DataResult
import java.time.ZonedDateTime

/** How far ahead a booking may be made, by the payment method chosen for it. */
class MaxBookingDateUseCaseTest {
    private val bookings = BookingLocalStore()
    private val maxDate = MaxBookingDateUseCaseImpl(BookingRemoteSourceImpl(bookings))

    @Test
    fun cashLimitsBookingsToThirtyDaysAheadACardOrNoChoiceDoesNot() = runBlocking {
        bookings.loadIntent(Booking2(paymentMethod = CashPaymentMethod()))
        val limit = (maxDate.getMaxDate() as DataResult.Success).data!!
        // A window of 29 to 31 days around thirty keeps the check independent of the exact moment.
        assertTrue(limit.isAfter(ZonedDateTime.now().plusDays(29)) && limit.isBefore(ZonedDateTime.now().plusDays(31)))

        bookings.loadIntent(Booking2(paymentMethod = DomainCard(id = "pm-1")))
        // Success with null means no limit: a card or no payment method sets none.
        assertEquals(DataResult.Success(null), maxDate.getMaxDate())
        bookings.loadIntent(Booking2())
        assertEquals(DataResult.Success(null), maxDate.getMaxDate())
    }
}
