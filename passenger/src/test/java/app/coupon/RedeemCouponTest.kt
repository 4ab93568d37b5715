/*
 * Tests the promotion code feature against a local API server that is started once for the whole
 * class. The first test goes through the UI: it books up to the offer step, taps the promotion
 * code row, catches the started coupons activity, enters a code and waits until it is listed. The
 * other two tests use view models taken from the Application's factories. One checks that an
 * unknown code raises the invalid code dialog event, and the other checks that a selected coupon
 * reaches the server in the booking request. Remote config defaults turn promo codes on where they
 * are needed and are emptied after every test.
 */
package app.coupon

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.coupon.presentation.ManageCouponsFlowActivity
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.CouponEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import configuration.ConfigurationRepositoryImpl
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.Assert.assertEquals
import app.coupon.list.CouponListViewModelImpl
import app.dialog2.PromoCodeInvalidError
import com.belronex.passengerapp.presentation.screens.coupon.presentation.CouponListFragment
import di.BaseApplication
import app.coupon.domain.CouponModel
import app.coupon.select.SetCurrentSelectedCouponUseCaseImpl
import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import booking.BookingRemoteSourceImpl
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.booking.DomainOffer
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import geo.GeoCoordinates
import kotlinx.coroutines.runBlocking
import offer.OfferViewModelImpl
import result.DataResult
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.clickable
import support.tap
import support.goToOffers
import support.nodes
import support.serveTheQuaysideTrip
import support.shownBy
import support.texts
import support.until

/** Promotion codes: the offer step's promotion code row opens the codes screen, where a code redeemed on the stand-in server is listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RedeemCouponTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var coupons: CouponEndpoints
        private lateinit var bookings: BookingEndpoints

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            coupons = CouponEndpoints(server)
            bookings = BookingEndpoints(server)
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            // serveTheQuaysideTrip sets up the server for the trip that goToOffers then books.
            serveTheQuaysideTrip(server)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            // Clearing the property keeps later test classes from picking up the address of this
            // closed server.
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    @After
    fun resetSettings() {
        // Emptying the defaults stops the promo code setting from carrying over into other tests
        // that run in the same process.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>())
    }

    @Test
    fun aCodeRedeemedFromTheOfferStepIsListed() {
        coupons.addCode("WELCOME10", "Welcome", "PERCENTAGE", 10.0)
        // The setting is a JSON string stored under one key, and this test expects the flag to
        // make the promotion code row appear.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"isPromoCodeEnabled": true}"""))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // goToOffers receives the pickup point and address and the destination search and choice,
        // and it returns the offer fragment whose view is searched next.
        val offers = goToOffers(home, LatLng(54.97, -1.61), "1 Grey Street", "quay", "Quayside")
        // The offer step loads asynchronously, so until keeps polling until the row's text is
        // shown.
        until { shownBy(home, offers).takeIf { "Promotion code" in it } }
        tap(offers.requireView(), "Promotion code")

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity removes each recorded intent from the queue, so any other activity
        // started in between is skipped until the coupons screen turns up.
        val opened = until { app.nextStartedActivity?.takeIf { it.component?.className == ManageCouponsFlowActivity::class.java.name } }
        // The activity is built from the captured intent so that it receives the same extras the
        // app sent.
        val screen = Robolectric.buildActivity(ManageCouponsFlowActivity::class.java, opened).setup().get().window.decorView
        // The code field is the first semantics node with an editable text, and its SetText action
        // fills it without typing.
        val field = until { nodes(screen).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("WELCOME10"))
        // runCatching absorbs the failure while the Add button is not there yet, and takeIf waits
        // until the button no longer carries the Disabled property.
        until { runCatching { clickable(screen, "Add") }.getOrNull()?.takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null } }
            .config[SemanticsActions.OnClick].action!!()
        until { texts(screen).firstOrNull { "Welcome" in it } }
        // The server keeps it: the screen opened again lists it from there.
        val again = Robolectric.buildActivity(ManageCouponsFlowActivity::class.java, opened).setup().get().window.decorView
        until { texts(again).firstOrNull { "Welcome" in it } }
    }

    @Test
    fun aCodeTheServerDoesNotKnowIsRefusedWithTheInvalidCodeDialog() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // The view model is created straight from the Application's factory for
        // CouponListFragment, with no screen involved.
        val viewModel = app.viewModelFactories[CouponListFragment::class.java]!!.create(CouponListViewModelImpl::class.java) as CouponListViewModelImpl
        viewModel.setAddCodeInput("NOSUCHCODE")
        // ifEmpty turns an empty text into null, so until keeps waiting until the input has
        // actually been taken in.
        until { viewModel.addCodeInput.value?.text?.ifEmpty { null } }
        viewModel.applyCode()
        assertEquals(PromoCodeInvalidError, until { viewModel.unitEvent.value?.content })
    }

    @Test
    fun theCouponChosenForTheBookingBeingMadeGoesWithItsRequest() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // A booking that has a pickup and a chosen offer is loaded into the local store, which
        // sendBookingRequest then sends.
        app.bookingLocalStore.loadIntent(Booking2(pickupAddress = DomainAddress("p", "1 Grey Street", GeoCoordinates(54.97, -1.61)), offerRequest = DomainOffer("o", "Saloon", 5)))
        runBlocking {
            // runBlocking waits until the coupon is stored on the current booking before the
            // request is sent.
            SetCurrentSelectedCouponUseCaseImpl(BookingRemoteSourceImpl(app.bookingLocalStore), IntentLoaderImpl(app.bookingLocalStore)).setCurrentSelectedCoupon(CouponModel("WELCOME10"))
        }
        val viewModel = app.viewModelFactories[OfferFragment::class.java]!!.create(OfferViewModelImpl::class.java) as OfferViewModelImpl
        viewModel.sendBookingRequest()
        // The booking id appears in the local store only once the server has accepted the request.
        val placed = until { (app.bookingLocalStore.getCurrentBooking() as? DataResult.Success)?.data?.id }
        // The server's record of the booking shows the promoCode field exactly as it was received
        // in the request.
        assertEquals("WELCOME10", bookings.booking(placed)!!["promoCode"])
    }
}
