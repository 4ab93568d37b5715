package app.pairing.codevalidation

import a10.PatternCheckImpl
import analytics.FirebaseAnalyticsTracker
import app.analytics.DelegatingAnalyticsEventUseCase
import app.dialog2.GenericDialogErrorEvent
import app.network.NetworkCaller
import app.network.callerOn
import app.pairing.intent.IntentLoaderImpl
import app.pairing.usecase.ResendPairingCodeUseCaseImpl
import bookingstore.BookingLocalStore
import com.belronex.passengerapp.dialog2.PendingDialogEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.PairingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import kotlinx.coroutines.runBlocking
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pairing.network.PairingApi
import pairing.network.PairingNetworkDataSource
import pairing3.ValidatePairingInfoUseCaseImpl
import result.DataResult

/** What the code step shows for each of the server's answers to a code. */
@RunWith(RobolectricTestRunner::class)
class PairingCodeValidationTest {
    private val server = StandInPassengerApiServer()
    private val pairing = PairingEndpoints(server, BookingEndpoints(server))
    private val source = PairingNetworkDataSource(callerOn(server, PairingApi::class.java))
    private val store = BookingLocalStore()
    private var paired = false
    private val app = RuntimeEnvironment.getApplication()
    private val code = PatternCheckImpl(Regex("\\d{4}"))
    private val viewModel = PairingCodeValidationViewModel(
        app, code, ResendPairingCodeUseCaseImpl(source), ValidatePairingInfoUseCaseImpl(source, code, IntentLoaderImpl(store)),
        DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))), { paired = true }, {}, {}
    )

    init {
        pairing.addDriverBooking("AB123", "city", "Sam", "NE12 ABC", true)
        pairing.addDriverBooking("CD456", "city", "Alex", "NE34 DEF", false)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    private fun submit(intent: String, typed: String) = runBlocking {
        viewModel.pairingCode = intent
        viewModel.pairingCodeInput.value = typed
        ValidatePairingInfoCoroutine(viewModel, null).invoke(this)
        // What the view model posts reaches the screen on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun intentFor(reference: String) = runBlocking {
        (source.confirmPairingInfo(reference, "city") as DataResult.Success).data.pairingIntentId!!
    }

    @Test
    fun aWrongCodeANotReadyDriverAnEndedBookingAndTheRightCodeEachShowTheirOutcome() {
        val intent = intentFor("AB123")
        submit(intent, if (pairing.code(intent) == "0000") "1111" else "0000")
        assertTrue(viewModel.unitEvent.value!!.content is GenericDialogErrorEvent)

        val notReady = intentFor("CD456")
        submit(notReady, pairing.code(notReady))
        assertTrue(viewModel.unitEvent.value!!.content is PendingDialogEvent)

        val ended = intentFor("AB123")
        pairing.endDriverBooking("AB123")
        submit(ended, pairing.code(ended))
        assertEquals(app.getString(R.string.pair_pay_code_attempt_error), viewModel.errorEvent.value!!.error)
        assertTrue(store.getCurrentBooking() is DataResult.Error)

        pairing.addDriverBooking("EF789", "city", "Kim", "NE56 GHI", true)
        val right = intentFor("EF789")
        submit(right, pairing.code(right))
        assertEquals(right, (store.getCurrentBooking() as DataResult.Success).data.pairingId)
        assertTrue(paired)
    }
}
