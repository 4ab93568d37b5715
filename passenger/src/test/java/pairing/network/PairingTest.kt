/*
 * Runs the pairing use cases (fetch, validate and resend) over one PairingNetworkDataSource
 * against a server holding two driver bookings from init. Tests get a pairing intent from
 * confirmPairingInfo, read its code back from the server with pairing.code, and pass it to the use
 * cases. Between calls, expire, endDriverBooking and setEnabled change the server state, so each
 * outcome case is tied to one server condition. Validation writes the paired booking through
 * IntentLoaderImpl into the store, which the first test reads back.
 */
package pairing.network

import a10.PatternCheckImpl
import app.network.NetworkCaller
import app.network.callerOn
import app.pairing.intent.IntentLoaderImpl
import app.pairing.usecase.ResendPairingCodeUseCaseImpl
import bookingmodel.BookingStatus
import bookingstore.BookingLocalStore
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.PairingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import errors.AppError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pairing.FetchPairingInfoUseCaseImpl
import pairing.outcome.PairingListResult
import pairing.outcome.StateResult
import pairing.outcome.UnpairResult
import pairing3.ValidatePairingInfoUseCaseImpl
import result.DataResult

/** Pair & Pay through the pairing use cases and data source against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PairingTest {
    private val server = StandInPassengerApiServer()
    private val pairing = PairingEndpoints(server, BookingEndpoints(server))
    private val source = PairingNetworkDataSource(callerOn(server, PairingApi::class.java))
    private val store = BookingLocalStore()
    private val fetch = FetchPairingInfoUseCaseImpl(source, PatternCheckImpl())
    /**
     * Validation checks codes against four digits, the form of the codes the tests send.
     */
    private val validate = ValidatePairingInfoUseCaseImpl(source, PatternCheckImpl(Regex("\\d{4}")), IntentLoaderImpl(store))
    private val resend = ResendPairingCodeUseCaseImpl(source)

    init {
        // AB123 is registered with true and CD456 with false; the second test shows an intent for
        // CD456 validating only to Pending.
        pairing.addDriverBooking("AB123", "city", "Sam", "NE12 ABC", true)
        pairing.addDriverBooking("CD456", "city", "Alex", "NE34 DEF", false)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    /**
     * This confirms the reference for the city fleet and returns its pairing intent id; the cast
     * or the `!!` fails the test if the server gives none.
     */
    private fun intentFor(reference: String) = runBlocking {
        (source.confirmPairingInfo(reference, "city") as DataResult.Success).data.pairingIntentId!!
    }

    @Test
    fun thePassengerFindsTheDriversBookingAndPairsWithTheDriversCode() = runBlocking {
        // The lower-case query "ab" matches AB123 and not CD456, and single() fails if more than
        // one booking matches.
        val found = (fetch.fetchPairingInfo("ab") as PairingListResult.Success).data.single()
        assertEquals("AB123", found.bookingReferenceId)
        assertEquals("Sam", found.driver?.name)
        assertEquals("NE12 ABC", found.vehicle?.plate)

        val intent = intentFor(found.bookingReferenceId)
        assertEquals(StateResult.Cancelled, resend.resendPairingCode(intent))
        // Validating with the server's own code pairs the booking, and the store then holds it
        // with its pairing id.
        assertEquals(UnpairResult.Ready, validate.validatePairingInfo(pairing.code(intent)!!, intent))

        val booking = (store.getCurrentBooking() as DataResult.Success).data
        assertEquals(intent, booking.pairingId)
        assertEquals(BookingStatus.POB, booking.status)
        // A paired booking is no longer offered.
        assertEquals(PairingListResult.Idle, fetch.fetchPairingInfo("AB"))
    }

    @Test
    fun theServersPairingCodesBecomeTheirOutcomes() = runBlocking {
        val notTaken = intentFor("CD456")
        assertEquals(UnpairResult.Pending, validate.validatePairingInfo(pairing.code(notTaken)!!, notTaken))

        val intent = intentFor("AB123")
        // "0000" is sent unless it happens to be the real code, then "9999", so the code sent
        // never matches.
        assertEquals(UnpairResult.Error(AppError("Failed to validate pairing info.")), validate.validatePairingInfo("0000".takeIf { it != pairing.code(intent) } ?: "9999", intent))
        // Once the intent has expired, both validate and resend report the same expiry error.
        pairing.expire(intent)
        assertEquals(UnpairResult.PairingError(AppError("Pairing intent expired.")), validate.validatePairingInfo(pairing.code(intent)!!, intent))
        assertEquals(StateResult.PairingError(AppError("Pairing intent expired.")), resend.resendPairingCode(intent))

        // A fresh intent for AB123 validates to Dismissed once the driver's booking has ended.
        val ended = intentFor("AB123")
        pairing.endDriverBooking("AB123")
        assertEquals(UnpairResult.Dismissed, validate.validatePairingInfo(pairing.code(ended)!!, ended))

        // With pairing disabled, all three use cases report it, even for the CD456 intent made
        // while it was enabled.
        pairing.setEnabled(false)
        assertEquals(UnpairResult.PairingError(AppError("Pairing is disabled")), validate.validatePairingInfo(pairing.code(notTaken)!!, notTaken))
        assertEquals(StateResult.PairingError(AppError("Pairing is disabled")), resend.resendPairingCode(notTaken))
        assertEquals(PairingListResult.PairingError(AppError(message = "Pairing is disabled")), fetch.fetchPairingInfo("CD"))
    }
}
