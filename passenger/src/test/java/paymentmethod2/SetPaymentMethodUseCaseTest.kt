/*
 * Checks SetCurrentBookingPaymentMethodUseCase against real stores: one BookingLocalStore shared
 * by the remote source and the intent loader, and the device preferences under
 * PaymentMethodStoreImpl. While the current booking has no id, the chosen method is written into
 * that booking, but only a card's id is also stored under SELECTED_PAYMENT_METHOD_ID. Once the
 * booking has an id, the use case returns Failure and changes nothing, and
 * SetDefaultPaymentMethodUseCase also refuses a cash method.
 */
package paymentmethod2

import app.payment8.PaymentMethodStoreImpl
import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import booking.BookingRemoteSourceImpl
import bookingstore.BookingLocalStore
import com.belronex.core.domain.model.payment.DomainCard
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.CashPaymentMethod
import result.ActionResult
import result.DataResult
import storage.PreferencesLocalStore

/** Choosing a payment method: for the booking being made, and as the passenger's default. */
@RunWith(RobolectricTestRunner::class)
class SetPaymentMethodUseCaseTest {
    private val preferences = PreferencesLocalStore(RuntimeEnvironment.getApplication())
    private val bookings = BookingLocalStore()
    /**
     * The remote source and the intent loader both wrap the same BookingLocalStore, so whatever
     * the use case writes is read back through bookings.getCurrentBooking().
     */
    private val setOnBooking = SetCurrentBookingPaymentMethodUseCase(BookingRemoteSourceImpl(bookings), IntentLoaderImpl(bookings), PaymentMethodStoreImpl(preferences))
    private val card = DomainCard(id = "pm-1", last4 = "4242")

    @Test
    fun setsTheMethodOfTheBookingBeingMadeAndACardBecomesTheDefault() = runBlocking {
        // A Booking2 with no id is loaded as the current booking, which the use case treats as one
        // still being made.
        bookings.loadIntent(Booking2())
        // Cash is accepted with Idle and set on the booking, yet no preference is written, so
        // reading the key gives an Error.
        assertEquals(ActionResult.Idle, setOnBooking.setCurrentSelectedPaymentMethod(CashPaymentMethod()))
        assertEquals(CashPaymentMethod(), (bookings.getCurrentBooking() as DataResult.Success).data.paymentMethod)
        assertTrue(preferences.getString("SELECTED_PAYMENT_METHOD_ID") is DataResult.Error)

        // A card goes further: besides the booking, its id pm-1 is stored as the default under
        // SELECTED_PAYMENT_METHOD_ID.
        setOnBooking.setCurrentSelectedPaymentMethod(card)
        assertEquals(card, (bookings.getCurrentBooking() as DataResult.Success).data.paymentMethod)
        assertEquals(DataResult.Success("pm-1"), preferences.getString("SELECTED_PAYMENT_METHOD_ID"))
    }

    @Test
    fun leavesAPlacedBookingAndTheDefaultAsTheyAre() = runBlocking {
        // With an id of booking-1 the booking counts as placed, so the use case returns Failure
        // and the booking's payment method stays null.
        bookings.loadIntent(Booking2(id = "booking-1"))
        assertTrue(setOnBooking.setCurrentSelectedPaymentMethod(card) is ActionResult.Failure)
        assertNull((bookings.getCurrentBooking() as DataResult.Success).data.paymentMethod)
        assertTrue(SetDefaultPaymentMethodUseCase(PaymentMethodStoreImpl(preferences)).setCurrentSelectedPaymentMethod(CashPaymentMethod()) is ActionResult.Failure)
        assertTrue(preferences.getString("SELECTED_PAYMENT_METHOD_ID") is DataResult.Error)
    }
}
