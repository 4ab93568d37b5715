package favourites

import app.network.NetworkCaller
import app.network.callerOn
import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.ralvirex.stubs.passenger.FavouriteEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import geo.GeoCoordinates
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ActionResult
import result.DataResult

/** Saved places created, listed, changed and deleted through the data source against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class FavouritesNetworkDataSourceTest {
    private val server = StandInPassengerApiServer()
    private val endpoints = FavouriteEndpoints(server)
    /**
     * Wraps a caller for FavouritesApi bound to this server.
     */
    private val source = FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    /**
     * All places share one position and no id; only the name, type and description differ.
     */
    private fun place(name: String, type: String, description: String) =
        FavouriteRequestBody(name, type, FavouriteAddress(null, description, 54.97, -1.61))

    @Test
    fun savedPlacesAreCreatedListedChangedAndDeleted() = runBlocking {
        assertEquals(ActionResult.Idle, source.createFavourite(place("Home", "HOME", "1 High Street")))
        assertEquals(ActionResult.Idle, source.createFavourite(place("Gym", "CUSTOM", "5 Park Road")))
        assertEquals(ActionResult.Idle, source.createFavourite(place("Pool", "CUSTOM", "9 Baths Lane")))

        val saved = (source.fetchFavourites(1) as DataResult.Success).data
        assertEquals("1 High Street", saved.home?.address?.description)
        // The coordinates come back as a GeoCoordinates pair equal to those sent.
        assertEquals(GeoCoordinates(54.97, -1.61), saved.home?.address?.coordinates)
        // No place of type WORK was made, so work is null.
        assertNull(saved.work)
        // One custom place a page, and only the first page is asked for.
        assertEquals(listOf("Gym"), saved.customs.map { it.name })
        assertEquals(DomainFavouriteType.CUSTOM, saved.customs[0].type)

        // The id is the one the server gave the place on creation.
        val gym = saved.customs[0].id!!
        assertEquals(ActionResult.Idle, source.editFavourite(gym, place("Gym", "CUSTOM", "7 Park Road")))
        // Read from the server's own record, showing the edit reached the server.
        assertEquals("7 Park Road", (endpoints.favourites()[gym]!!["address"] as Map<*, *>)["description"])
        assertEquals(ActionResult.Idle, source.deleteFavourite(saved.home!!.id!!))
        // A page size of 10 holds both custom places, in the order they were created.
        val left = (source.fetchFavourites(10) as DataResult.Success).data
        assertNull(left.home)
        assertEquals(listOf("Gym", "Pool"), left.customs.map { it.name })

        // The home id is already gone, so a second delete fails with FAVOURITE-404.
        assertEquals("FAVOURITE-404", (source.deleteFavourite(saved.home!!.id!!) as ActionResult.Failure).error?.code)
        // A description of only a space is refused with FAVOURITE-400.
        assertEquals("FAVOURITE-400", (source.createFavourite(place("Nowhere", "CUSTOM", " ")) as ActionResult.Failure).error?.code)
    }
}
