package app.favourites

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.intent.ActivityFlowLauncher
import app.favourites.actions.FavouriteActionsBottomSheetFragment
import app.model2.UiAction
import app.network.NavigationFlows
import app.network.NetworkCaller
import app.network.callerOn
import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.screens.favourites.presentation.ManageFavouritesFlowActivity
import com.ralvirex.stubs.passenger.FavouriteEndpoints
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.belronex.passengerapp.presentation.screens.addresssearch.AddressForOfferFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import di.BaseApplication
import presentation.DefaultAddressFieldType
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import favourites.FavouritesApi
import favourites.FavouritesNetworkDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.text.AnnotatedString
import com.ralvirex.taxibooker.lataxis.newcastle.R
import support.click
import support.clickable
import support.nodes
import support.settle
import support.settleUntil
import support.texts

/** The manage-favourites flow as the flow launcher opens it, on the saved places of the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ManageFavouritesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server that starts with
     * no favourites.
     */
    private val server = StandInPassengerApiServer()
    private val endpoints = FavouriteEndpoints(server)

    @After
    fun tearDown() {
        // The base URL setting is cleared as well, so the next test does not start with it.
        server.close()
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    @Test
    fun listsTheSavedPlacesOpensAddAndEditAndDeletesBySwipeActionOnceConfirmed() {
        val saved = FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))
        // Both creates finish before any screen opens, so the first load of the list already finds
        // them.
        runBlocking {
            saved.createFavourite(FavouriteRequestBody("Home", "HOME", FavouriteAddress(null, "1 High Street", 54.97, -1.61)))
            saved.createFavourite(FavouriteRequestBody("Gym", "CUSTOM", FavouriteAddress(null, "5 Park Road", 54.98, -1.6)))
        }
        val app = RuntimeEnvironment.getApplication()
        // The launcher's check returns true, and the flow's start is only recorded; the next line
        // builds the list activity from that recorded intent, so it gets the launcher's extras.
        ActivityFlowLauncher(app) { true }.launch(NavigationFlows.placeBooking, null)
        val screen = Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val activity = screen.get()
        val root = activity.window.decorView
        settleUntil { texts(root).contains("Gym") }
        // "Work" and "Add work" show with no work favourite saved, so the list keeps a work row
        // even when it is empty.
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Home", "1 High Street", "Work", "Add work", "Gym", "5 Park Road", "Add a favourite")))

        click(root, "Add a favourite")
        // Robolectric only records the started intent, so the add screen never opens; started()
        // reads the action it would get, here a custom favourite.
        assertEquals(UiAction.CreateFavourite(DomainFavouriteType.CUSTOM), started())
        click(root, "5 Park Road")
        // started() pops intents in order, so this reads the intent that the row's click recorded,
        // not the one from "Add a favourite".
        assertEquals("Gym", (started() as UiAction.EditFavourite).favourite.name)

        // The swipe action behind the custom row asks first; yes deletes it on the server, and the list follows.
        swipeAction(root, "Gym").config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Delete this favourite?", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString())
        // Still two on the server: the swipe action only asked, and nothing is deleted before yes.
        assertEquals(2, endpoints.favourites().size)
        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        settleUntil { !texts(root).contains("Gym") }
        // Only Home's address is left, so the delete removed Gym alone.
        assertEquals(listOf("1 High Street"), endpoints.favourites().values.map { (it["address"] as Map<*, *>)["description"] })
        assertFalse(texts(root).contains("Gym"))
        // Closed with no frame left waiting, which the next test's screens would wait behind.
        screen.pause().stop().destroy()
        settle()
    }

    @Test
    fun aFavouriteOpenedFromTheListIsRenamedWithinTheNameRuleAndSavedOnTheServerAndTheListShowsIt() {
        val (list, edit) = openGymToEdit()
        val root = edit.get().window.decorView
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("Edit favourite", "Delete")))
        // The name field comes before the address field, and both start with the saved values.
        assertEquals(listOf("Gym", "5 Park Road"), fields(root).map { it.config[SemanticsProperties.EditableText].text })

        // A name over 30 characters is refused: the rule's message shows and save stays off.
        fields(root)[0].config[SemanticsActions.SetText].action!!(AnnotatedString("x".repeat(31)))
        settle()
        assertTrue(texts(root).contains("A name has 1 to 30 characters"))
        // Save carries the Disabled property while the name breaks the rule.
        assertTrue(SemanticsProperties.Disabled in clickable(root, "Save").config)
        fields(root)[0].config[SemanticsActions.SetText].action!!(AnnotatedString("Gym and pool"))
        settle()
        click(root, "Save")
        settleUntil { edit.get().isFinishing }
        assertTrue(edit.get().isFinishing)
        // One favourite, renamed: the edit saved over the existing one and did not add another.
        assertEquals(listOf("Gym and pool"), endpoints.favourites().values.map { it["name"] })

        // Back on the list, which lists again.
        edit.pause().stop().destroy()
        // Pausing and resuming brings the list back to the front.
        list.pause().resume()
        val listRoot = list.get().window.decorView
        settleUntil { texts(listRoot).contains("Gym and pool") }
        assertTrue(texts(listRoot).contains("Gym and pool"))
        list.pause().stop().destroy()
        settle()
    }

    @Test
    fun deletingOnTheEditScreenAsksFirstThenDeletesTheFavouriteOnTheServerAndCloses() {
        val (list, edit) = openGymToEdit()
        click(edit.get().window.decorView, "Delete")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Delete this favourite?", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString())
        // One favourite still on the server while the dialog is open.
        assertEquals(1, endpoints.favourites().size)
        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        settleUntil { edit.get().isFinishing }
        assertTrue(edit.get().isFinishing)
        // The server is empty, so the edit screen's delete removed the only favourite.
        assertTrue(endpoints.favourites().isEmpty())
        edit.pause().stop().destroy()
        list.pause().stop().destroy()
        settle()
    }

    @Test
    fun aNewFavouriteTakesTheAddressChosenInTheSearchAndAValidNameAndIsSavedOnTheServerAndListed() {
        // The place search answers "grey" with this one place.
        PlaceEndpoints(server).addPlace("grey-12", "12 Grey Street, Newcastle", 54.9716, -1.6115)
        callerOn(server, FavouritesApi::class.java)
        val app = RuntimeEnvironment.getApplication()
        ActivityFlowLauncher(app) { true }.launch(NavigationFlows.placeBooking, null)
        val list = Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val listRoot = list.get().window.decorView
        settleUntil { texts(listRoot).contains("Add a favourite") }
        click(listRoot, "Add a favourite")
        val add = Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val root = add.get().window.decorView
        settleUntil { fields(root).isNotEmpty() }

        // The first field on the add screen is the address search, so "grey" is a search query,
        // not a name.
        fields(root)[0].config[SemanticsActions.SetText].action!!(AnnotatedString("grey"))
        settleUntil { texts(root).contains("12 Grey Street, Newcastle") }
        click(root, "12 Grey Street, Newcastle")
        settleUntil { texts(root).contains("Edit favourite") }
        // After the place is chosen, the name field is empty and the address field holds the
        // place's description.
        assertEquals(listOf("", "12 Grey Street, Newcastle"), fields(root).map { it.config[SemanticsProperties.EditableText].text })
        fields(root)[0].config[SemanticsActions.SetText].action!!(AnnotatedString("Office"))
        settle()
        click(root, "Save")
        settleUntil { add.get().isFinishing }

        val saved = endpoints.favourites().values.single()
        // Opened from "Add a favourite", the new favourite is saved as CUSTOM.
        assertEquals(listOf("Office", "CUSTOM"), listOf(saved["name"], saved["type"]))
        assertEquals(listOf("12 Grey Street, Newcastle", 54.9716), (saved["address"] as Map<*, *>).let { listOf(it["description"], it["latitude"]) })
        add.pause().stop().destroy()
        list.pause().resume()
        settleUntil { texts(listRoot).contains("Office") }
        assertTrue(texts(listRoot).contains("12 Grey Street, Newcastle"))
        list.pause().stop().destroy()
        settle()
    }

    @Test
    fun theAddressSearchsAddItemOnTheHomeScreenOpensTheAddFavouriteFlowForThatKind() {
        callerOn(server, FavouritesApi::class.java)
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup()
        // The booking's destination field opens the search as a step of the home screen's sheet.
        runBlocking { (RuntimeEnvironment.getApplication() as BaseApplication).placeBookingCoordinator.showAddressSearch(DefaultAddressFieldType, true) }
        settle()
        // The search is the nav host's primary fragment; the cast throws if any other step is
        // showing.
        val search = home.get().supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager.primaryNavigationFragment as AddressForOfferFragment
        settleUntil { nodes(search.requireView()).any { hasText(it, "Add work") } }
        click(search.requireView(), "Add work")
        // The search's "Add work" item asks for a favourite of the WORK kind.
        assertEquals(UiAction.CreateFavourite(DomainFavouriteType.WORK), started())
        home.pause().stop().destroy()
        settle()
    }

    @Test
    fun aSavedPlacesActionsInTheBookingSearchEditItOrDeleteItOnTheServerOnceConfirmedAndTheSearchListsAgain() {
        runBlocking {
            FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))
                .createFavourite(FavouriteRequestBody("Gym", "CUSTOM", FavouriteAddress(null, "5 Park Road", 54.98, -1.6)))
        }
        val home = Robolectric.buildActivity(BookingActivity::class.java).setup()
        runBlocking { (RuntimeEnvironment.getApplication() as BaseApplication).placeBookingCoordinator.showAddressSearch(DefaultAddressFieldType, true) }
        settle()
        val steps = home.get().supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val search = steps.primaryNavigationFragment as AddressForOfferFragment
        settleUntil { nodes(search.requireView()).any { hasText(it, "Gym") } }
        // The saved place's row ends in its actions icon, which opens the favourite actions sheet on it.
        fun openActions(): View {
            // Depth-first list of every descendant; the row itself is left out, so first() finds a
            // clickable node inside the row rather than the row.
            fun inside(node: SemanticsNode): List<SemanticsNode> = node.children + node.children.flatMap { inside(it) }
            inside(clickable(search.requireView(), "Gym")).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            settle()
            // single() also checks that just one actions sheet is open.
            return steps.fragments.filterIsInstance<FavouriteActionsBottomSheetFragment>().single().requireView()
        }
        click(openActions(), "Edit")
        assertEquals("Gym", (started() as UiAction.EditFavourite).favourite.name)
        // Choosing Edit closes the actions sheet.
        assertTrue(steps.fragments.none { it is FavouriteActionsBottomSheetFragment })

        // The sheet closed after Edit, so it is opened again on the same row.
        click(openActions(), "Delete")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Delete this favourite?", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text.toString())
        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn)!!.performClick()
        // The search lists again without the deleted place.
        settleUntil { nodes(search.requireView()).none { hasText(it, "Gym") } }
        assertTrue(endpoints.favourites().isEmpty())
        assertTrue(steps.fragments.none { it is FavouriteActionsBottomSheetFragment })
        assertTrue(nodes(search.requireView()).none { hasText(it, "Gym") })
        home.pause().stop().destroy()
        settle()
    }

    /** The list with the saved Gym, and the edit screen that its row opens, as the flow launcher starts it. */
    private fun openGymToEdit(): Pair<ActivityController<ManageFavouritesFlowActivity>, ActivityController<AddFavouriteFlowActivity>> {
        runBlocking {
            FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))
                .createFavourite(FavouriteRequestBody("Gym", "CUSTOM", FavouriteAddress(null, "5 Park Road", 54.98, -1.6)))
        }
        val app = RuntimeEnvironment.getApplication()
        ActivityFlowLauncher(app) { true }.launch(NavigationFlows.placeBooking, null)
        val list = Robolectric.buildActivity(ManageFavouritesFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The list has loaded from the server only once Gym shows.
        settleUntil { texts(list.get().window.decorView).contains("Gym") }
        click(list.get().window.decorView, "5 Park Road")
        // The row's click recorded the edit flow's intent, from which the edit activity is built.
        val edit = Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        settleUntil { fields(edit.get().window.decorView).isNotEmpty() }
        return list to edit
    }

    /** The text fields that the screen shows, in their order. */
    private fun fields(root: View) = nodes(root).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    private fun started(): UiAction? {
        // nextStartedActivity consumes the intent it returns; with none left the platform value is
        // null and this non-null assignment throws.
        val intent: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Every flow this test class checks through started() is the add-favourite activity, so
        // any other target fails here.
        assertEquals(AddFavouriteFlowActivity::class.java.name, intent.component?.className)
        // The String-only getParcelableExtra is deprecated on newer API levels.
        @Suppress("DEPRECATION")
        return intent.getParcelableExtra("EXTRA_NAVIGATION_PARAMS")
    }

    /**
     * True when the node or any descendant has a text entry exactly equal to text; a substring
     * does not match.
     */
    private fun hasText(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || node.children.any { hasText(it, text) }

    /** The action behind the row showing [text]: drawn just before the row, beside it. */
    private fun swipeAction(root: View, text: String): SemanticsNode {
        // clickable finds the row by its text; its parent holds the row and the action drawn
        // before it.
        val row = clickable(root, text)
        val siblings = row.parent!!.children
        // Siblings are matched by semantics id. With siblings [action, row] the row's index is 1
        // and index 0, the action, is returned; if the row came first the index would be -1 and
        // the lookup would throw.
        return siblings[siblings.indexOfFirst { it.id == row.id } - 1]
    }
}
