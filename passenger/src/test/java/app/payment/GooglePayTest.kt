/*
 * Checks that the payment repository lists a PaymentSheetResult for Google Pay ahead of the saved
 * card only after PaymentsClient.setReadyToPay(true). The repository is assembled by hand from the
 * remote settings (Stripe as provider, Google Pay on), a payment API caller on
 * StandInPassengerApiServer, and Google Pay and Stripe parts tied to a tracked activity. tearDown
 * resets the server, the base URL, the readiness and the settings, since all of them outlive the
 * test.
 */
package app.payment

import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.CurrentActivityTracker
import app.network.NetworkCaller
import com.google.android.gms.wallet.PaymentsClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.PaymentEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import configuration.ConfigurationRepositoryImpl
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import payment.PaymentSheetResult
import result.DataResult
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import support.until

/** The card repository's list (as the composition root joins it) offers Google Pay only where the device's Google Pay is ready. */
@RunWith(RobolectricTestRunner::class)
class GooglePayTest {
    /**
     * The property is set as the server is built, so the NetworkCaller made later in the test
     * reads this server's address.
     */
    private val server = StandInPassengerApiServer().also { System.setProperty(NetworkCaller.BASE_URL_SETTING, it.baseUrl()) }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        // Readiness is static, so it is put back to not ready for the next test.
        PaymentsClient.setReadyToPay(false)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to ""))
    }

    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    @Test
    fun googlePayIsListedOnlyWhenTheDevicesGooglePayIsReady() {
        val card = PaymentEndpoints(server).saveCard("visa", "4242", 12, 2030)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"paymentMethodSettings":{"paymentProviderName":"stripe","isGooglePayEnabled":true}}""")
        )
        val activities = CurrentActivityTracker(RuntimeEnvironment.getApplication())
        // The Google Pay source and Stripe config reach the device through this tracker, so an
        // activity must be current first.
        activities.currentActivity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val configuration = ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance())
        val cards = app.payment4.PaymentRepositoryImpl(
            configuration,
            BookingUpdateApi(NetworkCaller<PaymentApiService>(PaymentApiService::class.java, Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()))),
            GooglePaymentRepositoryImpl(configuration, GooglePayDataSource(activities, true), StripeConfig(activities)),
            StripeGateway(StripeConfig(activities))
        )
        // The device's Google Pay answers on the main thread, which the test runs while it waits.
        fun listed() = GlobalScope.async(Dispatchers.IO) { cards.getPaymentMethods() }
            .let { answer -> until { answer.takeIf { it.isCompleted } }.getCompleted() as DataResult.Success }.data
            .map { if (it is PaymentSheetResult) "Google Pay" else it.id }

        // Before the device is ready, only the saved card is offered.
        assertEquals(listOf(card), listed())
        PaymentsClient.setReadyToPay(true)
        // Once ready, Google Pay comes first, ahead of the card.
        assertEquals(listOf("Google Pay", card), listed())
    }
}
