/*
 * Checks that SettingsActivity, opened through NavigationFlows.settingsActivity, lists a place
 * created on the server alongside Home and Work rows, and that its Add a favourite button starts
 * AddFavouriteFlowActivity. The place is created through FavouritesNetworkDataSource before the
 * screen opens, so the first load already returns it.
 */
package settings

import app.intent.ActivityFlowLauncher
import app.network.NavigationFlows
import app.network.callerOn
import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.screens.settings.SettingsActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.click
import support.settle
import support.settleUntil
import support.texts

/** The settings screen as NavigationFlows.settingsActivity opens it: its graph lists the saved places of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * FavouriteEndpoints is built on the server for its effect on it; the object itself is not
     * kept.
     */
    private val server = StandInPassengerApiServer().also { FavouriteEndpoints(it) }

    @After
    fun stopServer() = server.close()

    @Test
    fun theSettingsScreenListsTheSavedPlacesAndItsAddOpensTheAddFavouriteFlow() {
        runBlocking {
            // callerOn points the favourites API straight at this server, and runBlocking
            // completes the creation before the screen is opened.
            FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))
                .createFavourite(FavouriteRequestBody("Gym", "CUSTOM", FavouriteAddress(null, "5 Park Road", 54.98, -1.6)))
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Robolectric only records the launcher's intent, so the intent is read back and the
        // activity is built from it.
        ActivityFlowLauncher(RuntimeEnvironment.getApplication()) { true }.launch(NavigationFlows.settingsActivity, null)
        val opened = app.nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, opened.component?.className)

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup()
        val root = settings.get().window.decorView
        // The list arrives after setup, so the test waits until the server's place is shown.
        settleUntil { texts(root).contains("Gym") }
        // Home and Work appear even though only Gym was created; if the check fails, the message
        // lists what was on screen.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Home", "Work", "Gym", "5 Park Road", "Add a favourite")))

        click(root, "Add a favourite")
        // The tap starts the flow at once, so no wait is needed before reading the started intent.
        assertEquals(AddFavouriteFlowActivity::class.java.name, app.nextStartedActivity.component?.className)
        settings.pause().stop().destroy()
        settle()
    }
}
