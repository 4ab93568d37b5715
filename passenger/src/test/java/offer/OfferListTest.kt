/*
 * Drives the offer screen's view model, OfferViewModelImpl, as the application's factory for
 * OfferFragment builds it, against a StandInPassengerApiServer that setUp seeds with two fleets.
 * Each test loads a booking intent into bookingLocalStore and waits for offerStatus to read 0. It
 * then calls loadFleetsIfNeeded and polls the LiveData values with until, because the results
 * arrive asynchronously.
 */
package offer

import app.dialog2.NoCoverageNativeError
import app.network.NetworkCaller
import booking.Booking2
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.ConfigurationRepositoryImpl
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import di.BaseApplication
import geo.GeoCoordinates
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.until

/** The offer screen's view model, as the composition root makes it, on the fleets of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OfferListTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which tearDown
     * closes.
     */
    private val server = StandInPassengerApiServer()
    /**
     * A getter, so each use reads the Application that Robolectric made for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val destination = DomainAddress("d", "Quay", GeoCoordinates(54.9700, -1.5000))

    @Before
    fun setUp() {
        // This points NetworkCaller at this test's server, and tearDown clears it so no later test
        // inherits the address.
        System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        // The expected fare "£13.53" depends on the GBP currency given here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"currencyCode":"GBP"}"""))
        // The last two numbers of addVehicleClass are the base fare and the rate per km, as the
        // worked fare below uses them.
        OfferEndpoints(server).apply {
            // The city fleet gets two RIDE classes and the partner fleet one, which decides which
            // offer cell is clickable.
            addFleet("city", "City Cars", "STANDARD", 54.9700, -1.6616, 10.0, 20.0)
            addVehicleClass("city", "Saloon", "RIDE", "FIXED", 3.0, 1.5)
            addVehicleClass("city", "Estate", "RIDE", "RANGE", 4.0, 2.0)
            addFleet("partner", "Partner Taxis", "PARTNER", 54.9750, -1.6100, 5.0, 30.0)
            addVehicleClass("partner", "Taxi", "RIDE", "ESTIMATE", 2.5, 1.8)
        }
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    /**
     * The intent must be loaded before the view model is created, and loadFleetsIfNeeded must come
     * only after offerStatus reads 0. The `!!` fails the test if no factory is registered for
     * OfferFragment.
     */
    private fun offerScreen(pickup: GeoCoordinates): OfferViewModelImpl {
        app.bookingLocalStore.loadIntent(Booking2(pickupAddress = DomainAddress("p", "1 High Street", pickup), dropoffAddress = destination))
        val viewModel = app.viewModelFactories[OfferFragment::class.java]!!.create(OfferViewModelImpl::class.java) as OfferViewModelImpl
        until { viewModel.offerStatus.value?.takeIf { it == 0 } } // the booking holds no offer yet
        viewModel.loadFleetsIfNeeded()
        return viewModel
    }

    @Test
    fun theFleetsServingThePickupAreListedAndAFleetShowsItsFirstOfferWithItsFareWhichOpensItsOthers() {
        // The pickup shares the partner fleet's longitude and is about 3.3 km from the city
        // fleet's base, so both fleets serve it.
        val viewModel = offerScreen(GeoCoordinates(54.9700, -1.6100))
        val fleets = until { viewModel.fleetItems.value }
        assertEquals(listOf("City Cars", "Partner Taxis"), fleets.map { it.name })
        assertTrue(fleets.none { it.isSelected })
        assertNull(viewModel.offerListItem.value)

        fleets[0].onClick("city")
        // 7.02 km from the pickup to the destination: 3.00 + 7.02 x 1.50
        val saloon = until { viewModel.offerListItem.value?.takeIf { it.name == "Saloon" && it.fare.isNotEmpty() } }
        // 7.02 × 1.50 = 10.53, and 3.00 + 10.53 = 13.53.
        assertEquals("£13.53", saloon.fare)
        assertEquals("Fixed fare", saloon.eta)
        assertEquals(listOf(true, false), viewModel.fleetItems.value!!.map { it.isSelected })
        // The city fleet has two offers, so its cell opens them; the partner fleet's one offer is not clickable.
        assertNotNull(saloon.onOfferItemSelected)
        // The fleet id passed to onClick selects the partner fleet, whose single Taxi offer then
        // replaces the Saloon item.
        fleets[1].onClick("partner")
        assertNull(until { viewModel.offerListItem.value?.takeIf { it.name == "Taxi" } }.onOfferItemSelected)
    }

    @Test
    fun whereNoFleetServesThePickupTheSheetHidesAndTheNoCoverageDialogShows() {
        // No fleet serves this point, so the sheet event and the NoCoverageNativeError event come
        // instead of any fleet list.
        val viewModel = offerScreen(GeoCoordinates(54.5, -2.5))
        assertNotNull(until { viewModel.sheetEvents.value })
        assertTrue(until { viewModel.unitEvent.value }.content is NoCoverageNativeError)
        assertNull(viewModel.fleetItems.value)
    }
}
