/*
 * Exercises the offer and fare data sources, FleetRepositoryImpl and FetchAndSaveOffer against a
 * StandInPassengerApiServer that init seeds with three fleets. The fleet and fare tests call the
 * data sources directly through callerOn. The last two tests route the trip through a
 * BookingLocalStore, whose loaded intent CurrentBookingAddressesUseCase reads, so loadIntent must
 * come before each fetch. Results are unwrapped by casting to the expected DataResult case, so any
 * other outcome fails the test with a ClassCastException.
 */
package offer.network

import app.daldevan.CurrentBookingAddressesUseCase
import app.network.NetworkCaller
import app.network.callerOn
import booking.Booking2
import booking.BookingRemoteSourceImpl
import booking.FleetType
import bookingstore.BookingLocalStore
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.data.model.booking.network.BookingLocation
import com.belronex.core.data.model.fare.FetchFareRequestBody
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import domain.DomainOfferType
import eligibility.EligibilityType
import eligibility.FareRange
import fare.FareApi
import fare.FareNetworkDataSource
import fleetresult.FleetsResult
import fleets.FleetRepositoryImpl
import app.offers.fetch.FetchAndSaveOffer
import app.offers.result.FetchOfferResult
import app.pairing.intent.IntentLoaderImpl
import app.zenvavel.NotPlacedZenvaVelSaver
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import geo.GeoCoordinates
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.DataResult

/** Offers for a trip, grouped by fleet, the fare of a chosen offer and the offer a delivery gets, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class OfferAndFareTest {
    /**
     * A new test instance, and so a new server, is made for each test; tearDown closes it.
     */
    private val server = StandInPassengerApiServer()
    /**
     * The pickup and destination share a latitude and are 0.11° of longitude apart, about 7.0 km,
     * which the fares below are priced on.
     */
    private val pickup = GeoCoordinates(54.9700, -1.6100)
    private val destination = GeoCoordinates(54.9700, -1.5000)

    /**
     * This runs during construction, so every test sees these fleets before its first call.
     */
    init {
        OfferEndpoints(server).apply {
            // The city fleet's base is 3.3 km from the pickup; the far fleet covers only its own town.
            addFleet("city", "City Cars", "STANDARD", 54.9700, -1.6616, 10.0, 20.0)
            addVehicleClass("city", "Saloon", "RIDE", "FIXED", 3.0, 1.5)
            addVehicleClass("city", "Estate", "RIDE", "RANGE", 4.0, 2.0)
            // Courier is a DELIVERY class, so the RIDE fetch leaves it out (only Saloon and Estate
            // are expected). The delivery test reaches it by passing DomainOfferType.DELIVERY.
            addVehicleClass("city", "Courier", "DELIVERY", "ESTIMATE", 2.0, 1.0)
            addFleet("partner", "Partner Taxis", "PARTNER", 54.9750, -1.6100, 5.0, 30.0)
            addVehicleClass("partner", "Taxi", "RIDE", "ESTIMATE", 2.5, 1.8)
            // This fleet's base is far from the pickup, so no fleet list here contains "far".
            addFleet("far", "Far Away Cabs", "STANDARD", 55.9500, -3.1900, 10.0, 40.0)
            addVehicleClass("far", "Cab", "RIDE", "FIXED", 1.0, 1.0)
        }
    }

    @After
    fun tearDown() {
        server.close()
        // This clears the base URL setting so no other test inherits one.
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    /**
     * A new data source is built on each call. The fetch asks for RIDE offers from the pickup to
     * the destination.
     */
    private fun fleets() = runBlocking {
        val source = OfferNetworkDataSource(callerOn(server, OfferApi::class.java))
        (source.fetchFleets(DomainOfferType.RIDE, pickup, destination, "", "", "", "en") as DataResult.Success).data.fleets
    }

    @Test
    fun theFleetsCoveringThePickupOfferTheirClassesWithTheTimeFromTheirBase() {
        val fleets = fleets()

        // The far fleet is absent; only the two fleets that reach the pickup are listed.
        assertEquals(listOf("city", "partner"), fleets.map { it.fleetId })
        assertEquals(listOf("City Cars", "Partner Taxis"), fleets.map { it.name })
        assertEquals(listOf(FleetType.STANDARD, FleetType.PARTNER), fleets.map { it.fleetType })
        assertEquals(listOf("Saloon", "Estate"), fleets[0].offers.map { it.name })
        assertEquals(10, fleets[0].offers[0].eta)
        assertEquals(2, fleets[1].offers[0].eta)
    }

    @Test
    fun theFareOfAnOfferIsPricedFromThePickupToTheTripsDestination() = runBlocking {
        // The destructuring takes the city fleet's first two offers, Saloon then Estate, in the
        // order checked above.
        val (saloon, estate) = fleets()[0].offers
        val fares = FareNetworkDataSource(callerOn(server, FareApi::class.java))
        // The request body carries only the origin and the offer id; the distance priced is the
        // 7.0 km to the destination the offers were fetched for.
        val from = BookingLocation("1 High Street", pickup.latitude, pickup.longitude)

        // 7.0 km: 3.00 + 7.0 x 1.50
        val fixed = (fares.fetchFare(FetchFareRequestBody(from, saloon.id), "", null) as DataResult.Success).data
        assertEquals(EligibilityType.FIXED, fixed.type)
        // The tolerance of 0.1 covers the exact distance: 3.00 + 7.02 × 1.50 = 13.53.
        assertEquals(13.5, fixed.fixedFare!!, 0.1)
        // 4.00 + 7.0 x 2.00 = 18.00, from 90 % to 120 %
        val range = (fares.fetchFare(FetchFareRequestBody(from, estate.id), "", null) as DataResult.Success).data
        assertEquals(EligibilityType.RANGE, range.type)
        // 18.00 × 0.9 = 16.2 and 18.00 × 1.2 = 21.6, which come back as the whole numbers 16 and
        // 22.
        assertEquals(FareRange(16, 22), range.fareRange)

        // An offer id the server does not know gives an Error whose code is FARE-404.
        assertEquals("FARE-404", (fares.fetchFare(FetchFareRequestBody(from, "offer-99"), "", null) as DataResult.Error).error?.code)
    }

    @Test
    fun theCurrentBookingsTripGetsTheFleetsThatServeItAndNoneWhereNoFleetCoversThePickup() = runBlocking {
        // This store is separate from the application's, so the repository sees only the intents
        // loaded here.
        val store = BookingLocalStore()
        val repository = FleetRepositoryImpl(
            CurrentBookingAddressesUseCase(BookingRemoteSourceImpl(store)),
            OfferNetworkDataSource(callerOn(server, OfferApi::class.java))
        )
        store.loadIntent(Booking2(pickupAddress = DomainAddress("p", "1 High Street", pickup), dropoffAddress = DomainAddress("d", "Quay", destination)))
        assertEquals(listOf("city", "partner"), (repository.fetchFleets() as FleetsResult.Success).offers.fleets.map { it.fleetId })

        // This pickup lies outside every fleet, and the repository returns the NoFleets object
        // itself, hence assertSame.
        store.loadIntent(Booking2(pickupAddress = DomainAddress("p", "Moor", GeoCoordinates(54.5, -2.5)), dropoffAddress = DomainAddress("d", "Quay", destination)))
        assertSame(FleetsResult.NoFleets, repository.fetchFleets())
    }

    @Test
    fun aDeliveryWhosePickupNoFleetCoversGetsNoOfferAndOneWithoutItsDestinationAFailure() = runBlocking {
        val store = BookingLocalStore()
        val bookings = BookingRemoteSourceImpl(store)
        // The repository and the saver are both built over the same store, so the offer a fetch
        // saves would land in the booking being read.
        val fetch = FetchAndSaveOffer(
            FleetRepositoryImpl(CurrentBookingAddressesUseCase(bookings), OfferNetworkDataSource(callerOn(server, OfferApi::class.java)), DomainOfferType.DELIVERY),
            NotPlacedZenvaVelSaver(bookings, IntentLoaderImpl(store))
        )
        store.loadIntent(Booking2(pickupAddress = DomainAddress("p", "Moor", GeoCoordinates(54.5, -2.5)), dropoffAddress = DomainAddress("d", "Quay", destination)))
        assertSame(FetchOfferResult.NoOffer, fetch.fetchAndSaveOffer())

        // This intent has a pickup but no dropoff. The fetch fails, and offerRequest stays null,
        // so nothing is saved.
        store.loadIntent(Booking2(pickupAddress = DomainAddress("p", "1 High Street", pickup)))
        assertTrue(fetch.fetchAndSaveOffer() is FetchOfferResult.Failure)
        assertNull((store.getCurrentBooking() as DataResult.Success).data.offerRequest)
    }
}
