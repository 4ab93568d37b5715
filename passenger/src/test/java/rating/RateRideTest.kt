package rating

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import app.network.NetworkCaller
import app.network.callerOn
import app.peldetro.bookCash
import booking.datasource.BookingApi
import booking.datasource.StandardCreateBookingNetworkDataSource
import com.belronex.core.data.model.offer.OfferType
import offer.network.OfferApi
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.rating.ElnoViaRatingFragment
import com.belronex.passengerapp.presentation.screens.rating.BookingRatingFragment
import com.belronex.passengerapp.presentation.screens.rating.BookingPlayStoreRatingDialogFragment
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import android.view.View
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.ChronoUnit
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import common.RatingValidatorImpl
import di.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import storage.PreferencesLocalStore
import result.DataResult
import support.click
import support.nodes
import support.until
import java.util.concurrent.TimeUnit

/**
 * Rating a ride: from the start, the pending ride tracking of the booking in progress sees the ride finished and the
 * ride tracking coordinator opens the rating (ElnoViaRatingFragment on ElnoViaRatingViewModel); the stars, the
 * comment and the chosen feedback of the ride's fleet go to the server, and the ride tracking ends, back to the pickup
 * sheet. The store rating prompt (BookingPlayStoreRatingDialogFragment) opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RateRideTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInPassengerApiServer()
            val offers = OfferEndpoints(server).apply {
                addFleet("fleet-1", "Tyne Cabs", "STANDARD", 54.97, -1.61, 10.0, 30.0)
                addVehicleClass("fleet-1", "Saloon", "RIDE", "FIXED", 3.0, 1.5)
            }
            bookings = BookingEndpoints(server, offers)
            bookings.feedback("fleet-1", "clean", "Clean car", "route", "Good route")
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    /** From the start with a booking a driver has taken, to its rating once the ride is finished; [stars] and a comment sent. */
    private fun rate(stars: Int): Pair<BookingActivity, String> {
        val ride = runBlocking {
            // The booking is made on the fleet's offer (offer-1), as the app would.
            callerOn(server, OfferApi::class.java).service.getOffersEta(OfferType.RIDE, 54.97, -1.61, 54.96, -1.60, "", "", "", "en")
            bookCash(StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java)))
        }
        bookings.accept(ride)
        val application = RuntimeEnvironment.getApplication() as BaseApplication
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_pending_ride_tracking } }

        // The driver ends the ride; the ride tracking follows the booking on the server, which now says so.
        bookings.complete(ride)
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { host.fragments.filterIsInstance<ElnoViaRatingFragment>().firstOrNull()?.takeIf { it.view != null } }
        submit(sheet.requireView(), sheet.viewModel, stars)
        return activity to ride
    }

    /** On the rating sheet's [view]: [stars], a comment and the fleet's "Clean car", then Submit. */
    private fun submit(view: View, viewModel: RatingViewModel2, stars: Int) {
        val comment = until { nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
        nodes(view).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("$stars / 5") }
            .config[SemanticsActions.OnClick].action!!()
        comment.config[SemanticsActions.SetText].action!!(AnnotatedString("Friendly driver"))
        until { viewModel.buttonState.value?.takeIf { it.enabled } }
        until { nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Clean car" } == true } }
        click(view, "Clean car")
        click(view, "Submit")
    }

    /**
     * The pickup sheet offers the rating of the latest ride completed and not rated (FetchCylaNiaUseCaseImpl): its
     * banner opens the booking's rating by its id (BookingRatingFragment on BookingRatingViewModel), whose stars reach
     * the server; the rating then closes, the sheet offers that ride no more, and the store rating prompt opens once.
     */
    @Test
    fun thePickupSheetsRatingBannerRatesTheLatestCompletedRide() {
        val pickupTime = ZonedDateTime.now().minusHours(2).truncatedTo(ChronoUnit.MINUTES)
        val ride = runBlocking {
            callerOn(server, OfferApi::class.java).service.getOffersEta(OfferType.RIDE, 54.97, -1.61, 54.96, -1.60, "", "", "", "en")
            bookCash(StandardCreateBookingNetworkDataSource(callerOn(server, BookingApi::class.java)), pickupTime = pickupTime.toOffsetDateTime().toString())
        }
        bookings.complete(ride)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val pickup = until { host.primaryNavigationFragment as? PickupAddressFragment }
        val banner = ZonedDateTime.parse(pickupTime.toOffsetDateTime().toString()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT))
        fun bannerShown() = nodes(pickup.requireView()).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == banner } == true }
        until { bannerShown().takeIf { it } }
        click(pickup.requireView(), banner)

        val sheet = until { host.fragments.filterIsInstance<BookingRatingFragment>().firstOrNull()?.takeIf { it.view != null } }
        submit(sheet.requireView(), sheet.viewModel, 4)
        val rating = until { bookings.booking(ride)!!["rating"] as? Map<*, *> }
        assertEquals(4.0, rating["rating"])
        assertEquals(listOf("clean"), rating["tags"])
        until { host.fragments.none { it is BookingRatingFragment }.takeIf { it } }
        until { (!bannerShown()).takeIf { it } }
        // A good rating: the store rating prompt takes its place, once, though the rating and its dismissal both ask.
        until { host.fragments.firstOrNull { it is BookingPlayStoreRatingDialogFragment } }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, host.fragments.count { it is BookingPlayStoreRatingDialogFragment })
    }

    @Test
    fun theFinishedRidesStarsAndCommentReachTheServerAndTheRideTrackingEnds() {
        val (activity, ride) = rate(3)

        val rating = until { bookings.booking(ride)!!["rating"] as? Map<*, *> }
        assertEquals(3.0, rating["rating"])
        assertEquals("Friendly driver", rating["comment"])
        assertEquals(listOf("clean"), rating["tags"])
        val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
        until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertTrue((activity.application as BaseApplication).bookingLocalStore.getCurrentBooking() is DataResult.Error)
    }

    /** A good rating sent, the ride tracking ends and the store rating prompt opens; its yes opens the app's store page. */
    @Test
    fun aFiveStarRatingOpensTheStoreRatingPromptWhoseYesOpensTheAppsStorePage() {
        val (activity, _) = rate(5)

        val prompt = until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val store = until { shadowOf(activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("com.android.vending", store.`package`)
        assertEquals(activity.packageName, store.data!!.getQueryParameter("id"))
        assertEquals(DataResult.Success(true), until { PreferencesLocalStore(activity).readFlag("HAS_USER_ACCEPTED_TO_RATE_ON_STORE").takeIf { it == DataResult.Success(true) } })
    }

    @Test
    fun aRatingNeedsAStarAndACommentOfAtMostAThousandCharacters() {
        val rule = RatingValidatorImpl()
        assertFalse(rule.isValid("", 0f))
        assertFalse(rule.isValid("", null))
        assertTrue(rule.isValid("", 1f))
        assertTrue(rule.isValid("a".repeat(1000), 5f))
        assertFalse(rule.isValid("a".repeat(1001), 5f))
    }
}
