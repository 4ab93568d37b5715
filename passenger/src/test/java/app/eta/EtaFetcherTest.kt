package app.eta

import app.eta.api.EtaApiImpl
import app.eta.api.EtaService
import app.network.NetworkCaller
import app.network.callerOn
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.DataResult

/** The pickup's ETA in whole minutes from the stand-in server's fleets. */
@RunWith(RobolectricTestRunner::class)
class EtaFetcherTest {
    private val server = StandInPassengerApiServer()
    private val fetcher = EtaFetcher(EtaApiImpl(callerOn(server, EtaService::class.java)))

    init {
        OfferEndpoints(server).addFleet("fleet-1", "Tyne Cabs", "STANDARD", 54.97, -1.61, 10.0, 30.0)
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun theEtaIsWholeMinutesAboveZero() = runBlocking {
        // 5.6 km north of the base at 30 km/h: 11.1 minutes.
        assertEquals(11, (fetcher.getEtaMinutes(55.02, -1.61) as DataResult.Success).data)
        // 0.4 km away the car needs under a minute, which is no ETA.
        assertEquals(
            "Invalid Eta value returned from data source - value must be greater than 0",
            (fetcher.getEtaMinutes(54.9736, -1.61) as DataResult.Error).error?.message
        )
        // No fleet reaches the point.
        assertEquals("Error fetching eta from data source", (fetcher.getEtaMinutes(56.0, -1.61) as DataResult.Error).error?.message)
    }
}
