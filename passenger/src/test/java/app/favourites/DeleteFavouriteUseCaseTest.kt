package app.favourites

import app.favourites.data.FavouriteRepositoryImpl
import app.favourites.delete.DeleteFavouriteUseCaseImpl
import app.network.NetworkCaller
import app.network.callerOn
import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.ralvirex.stubs.passenger.FavouriteEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import favourites.FavouritesApi
import favourites.FavouritesNetworkDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ActionResult

/** A favourite without an id fails and is never sent for deletion (the delete itself: ManageFavouritesTest). */
@RunWith(RobolectricTestRunner::class)
class DeleteFavouriteUseCaseTest {
    private val server = StandInPassengerApiServer()
    private val endpoints = FavouriteEndpoints(server)
    private val source = FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))
    private val delete = DeleteFavouriteUseCaseImpl(FavouriteRepositoryImpl(source))

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun aFavouriteWithoutAnIdIsNotDeleted() = runBlocking {
        source.createFavourite(FavouriteRequestBody("Gym", "CUSTOM", FavouriteAddress(null, "5 Park Road", 54.98, -1.6)))
        // single() throws unless the create left exactly one favourite, so the test cannot pass on
        // an empty server.
        val id = endpoints.favourites().keys.single()
        assertTrue(delete.deleteFavourite(DomainFavourite(name = "Gym")) is ActionResult.Failure)
        // The key set is unchanged, so the failed delete removed nothing.
        assertEquals(setOf(id), endpoints.favourites().keys)
    }
}
