package addresssearch

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.screens.addresssearch.AddressForOfferFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.robolectric.Robolectric
import presentation.BookingUiState
import analytics.FirebaseAnalyticsTracker
import org.robolectric.RuntimeEnvironment
import app.address.AddressRepository
import app.address.AutoCompleteApi
import app.address.items.AddressItemSuggestionModel
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.deliveryorder.model.AddressInputFieldModel
import app.model2.UiAction
import app.network.NetworkCaller
import app.network.callerOn
import app.pairing.intent.IntentLoaderImpl
import booking.Booking2
import booking.BookingRemoteSourceImpl
import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.FavouriteEndpoints
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import configuration.ConfigurationRepositoryImpl
import di.BaseApplication
import favourites.FavouritesApi
import favourites.FavouritesNetworkDataSource
import geo.GeoCoordinates
import geocoding.AddressApi
import geocoding.AddressServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import presentation.DefaultAddressFieldType
import presentation.EmptyAddressFieldType
import result.DataResult

/** The address search on the program's view model, its suggestions from the stand-in server, into the app's booking. */
@RunWith(RobolectricTestRunner::class)
class AddressSearchTest {
    /**
     * A new server is built for each test and closed in tearDown.
     */
    private val server = StandInPassengerApiServer()
    /**
     * Two places share the street that the first test types, and one has its own name. The tests
     * expect "grey st" to offer both Grey Street entries and "station" to offer exactly one place.
     */
    private val places = PlaceEndpoints(server).apply {
        addPlace("grey-10", "10 Grey Street, Newcastle", 54.9713, -1.6118)
        addPlace("station", "Central Station, Newcastle", 54.9683, -1.6174)
        addPlace("grey-12", "12 Grey Street, Newcastle", 54.9716, -1.6115)
    }
    /**
     * The favourite endpoints are registered on the same server, so the data source's calls are
     * answered there. Only the data source is kept, because the tests seed favourites through it.
     */
    private val favourites = FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java)).also { FavouriteEndpoints(server) }
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * Every access to this list is under its own monitor, both where the callback adds to it and
     * where the test reads it.
     */
    private val placesToSave = mutableListOf<UiAction.CreateFavourite>()
    /**
     * The callback passed third from last records each CreateFavourite action the view model
     * emits. The two before it do nothing.
     */
    private val viewModel = AddressViewModel(
        app,
        AddressRepository(callerOn(server, AutoCompleteApi::class.java), favourites),
        LocalizedAddressLookup(AddressServiceImpl(callerOn(server, AddressApi::class.java))),
        BookingRemoteSourceImpl(app.bookingLocalStore),
        IntentLoaderImpl(app.bookingLocalStore),
        DelegatingAnalyticsEventUseCase(FirebaseAnalyticsTracker(FirebaseAnalytics.getInstance(app))),
        ConfigurationRepositoryImpl(FirebaseRemoteConfig.getInstance()),
        {}, {}, { synchronized(placesToSave) { placesToSave += it } }, null
    )

    @After
    fun tearDown() {
        server.close()
        // Clears the base URL that the first test sets, so later tests start without it.
        System.clearProperty(NetworkCaller.BASE_URL_SETTING)
    }

    /**
     * Tries up to 100 rounds, each idling the main looper and then sleeping 50 ms, so it gives up
     * after about 5 s plus the time spent idling. It returns the first non-null value, and a null
     * keeps it waiting.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Calls the destination field's query callback as typing would. The non-null assertion fails
     * at once if the field offers no such callback.
     */
    private fun typeDestination(text: String) =
        viewModel.destinationState.value.inputFieldModel.queryChanges!!(text, DefaultAddressFieldType)

    /**
     * Waits for a non-empty suggestion list, then casts each item. Any item that is not an
     * AddressItemSuggestionModel fails the test with a ClassCastException.
     */
    private fun suggestionsShown() =
        waitFor { viewModel.suggestionItems.value?.takeIf { it.isNotEmpty() } }.map { it as AddressItemSuggestionModel }

    /**
     * Null while there is no current booking or it has no dropoff, which keeps waitFor polling.
     */
    private fun bookingDestination() =
        (app.bookingLocalStore.getCurrentBooking() as? DataResult.Success<Booking2>)?.data?.dropoffAddress?.description

    /** The semantics of each Compose view that the screen shows. */
    private fun composeNodes(view: View): List<SemanticsNode> {
        // Collects a node and all its descendants depth first, each parent before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Only views that are Compose roots add nodes. The unmerged tree keeps each text and
        // action on its own node instead of folding them into their parents.
        val own = (view as? ViewRootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // Recurses into every child of any ViewGroup, so Compose roots nested anywhere in the
        // hierarchy are found.
        return own + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeNodes(group.getChildAt(it)) } }.orEmpty())
    }

    @Test
    fun theSearchOnTheHomeScreenShowsTheServersSuggestionsForWhatIsTypedAndTheOneChosenBecomesTheBookingsDestination() {
        // The composition root reads the API's address when it creates the search's view model.
        System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
        // The activity is built only after the property is set above, because the view model is
        // created during setup.
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // The booking's address field opens the search as a step of the home screen's sheet, focused on the field asked for.
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        // The coordinator call suspends, so runBlocking waits for it. The idle that follows runs
        // the fragment transaction it posted.
        runBlocking { app.placeBookingCoordinator.showAddressSearch(DefaultAddressFieldType, true) }
        shadowOf(Looper.getMainLooper()).idle()
        val search = steps.primaryNavigationFragment as AddressForOfferFragment
        // Opening the search expands the home screen's bottom sheet.
        assertEquals(BookingUiState.EXPANDED, BookingActivity.viewModelFor(activity).bottomSheetState.value)

        // The route's fields in their order: the pickup, then the destination.
        val destinationField = waitFor { composeNodes(search.requireView()).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }.getOrNull(1) }
        // Sets the field's text as the keyboard would, which reaches the view model's query
        // handling.
        destinationField.config[SemanticsActions.SetText].action!!(AnnotatedString("grey st"))
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        // Finds the first clickable node whose subtree holds the title. The click handler sits on
        // the row's container, not on its text node.
        fun suggestion(title: String) = composeNodes(search.requireView()).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && title in texts(node) }
        // Waiting for the other Grey Street entry shows that the server's list has arrived before
        // the chosen one is clicked.
        waitFor { suggestion("10 Grey Street, Newcastle") }
        suggestion("12 Grey Street, Newcastle")!!.config[SemanticsActions.OnClick].action!!()

        assertEquals("12 Grey Street, Newcastle", waitFor { bookingDestination() })
        // The stored dropoff carries the coordinates seeded for that place, not only its
        // description.
        assertEquals(GeoCoordinates(54.9716, -1.6115), search.viewModel.currentRequest.dropoffAddress?.coordinates)

        // The toolbar's back leaves the search for the pickup sheet, the step it was opened from.
        search.viewModel.toolbar.value!!.toolbarNavigationIconModel!!.onClick!!()
        // takeIf drops the search's own destination, so the wait ends only once navigation has
        // left it.
        assertEquals(R.id.nav_graph_booking_pickup_address, waitFor { app.placeBookingCoordinator.getNavController()?.currentDestination?.id?.takeIf { it != R.id.nav_graph_booking_address_search } })
    }

    @Test
    fun aSuggestionsPlaceIsLookedUpByItsId() {
        // A suggestion without a point is looked up by its id (SuggestionSelectedCoroutine), with the device's language.
        val found = runBlocking { viewModel.locationProvider.lookupAddress("station") }
        // The lookup returns a DataResult. The cast fails the test if it is not a Success.
        assertEquals("Central Station, Newcastle", (found as DataResult.Success).data.description)
    }

    @Test
    fun aDestinationChosenWithoutAPickupIsKeptAndThePickupTakesTheFocus() {
        // An empty Booking2 has neither a pickup nor a dropoff.
        viewModel.loadRequest(Booking2())
        viewModel.onActiveFieldChanged(DefaultAddressFieldType)

        typeDestination("station")
        // single() also checks that "station" brings exactly one suggestion.
        suggestionsShown().single().cell.onClick!!()

        // The selection is not complete, yet the edit reaches the booking, and the empty pickup is the next field.
        assertEquals("Central Station, Newcastle", waitFor { bookingDestination() })
        assertEquals(EmptyAddressFieldType, viewModel.activeField)
        assertNull(viewModel.currentRequest.pickupAddress)
    }

    @Test
    fun typingOnceThePickupAndDestinationAreSetLeavesNoLoaderShowing() {
        // With both ends already set, the selection counts as complete before anything is typed.
        viewModel.loadRequest(Booking2(
            pickupAddress = DomainAddress("home", "1 High Street", GeoCoordinates(54.97, -1.61)),
            dropoffAddress = DomainAddress("station", "Central Station", GeoCoordinates(54.968, -1.617)),
        ))
        viewModel.onActiveFieldChanged(DefaultAddressFieldType)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.isSelectionComplete())
        // With both set, what is typed searches nothing, so the loader does not show.
        typeDestination("grey")
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing with true treats a null state the same as a hidden loader.
        assertFalse(viewModel.stateTwoVisible.value == true)
    }

    @Test
    fun withNothingTypedTheSavedPlacesAreOfferedAndAMissingWorkPlaceCanBeAdded() {
        // The favourite is saved on the server before the view model loads, so its list of saved
        // places includes it.
        runBlocking {
            favourites.createFavourite(FavouriteRequestBody("Home", "HOME", FavouriteAddress(null, "1 High Street", 54.97, -1.61)))
        }
        viewModel.loadRequest(Booking2(pickupAddress = DomainAddress("station", "Central Station", GeoCoordinates(54.968, -1.617))))
        viewModel.onActiveFieldChanged(DefaultAddressFieldType)
        // Nothing has been typed at this point, so the suggestions shown afterwards are the saved
        // places.
        viewModel.onResumed()

        val shown = suggestionsShown()
        // Home comes from the saved favourite. Since no work place is saved, a cell to add one
        // follows it.
        assertEquals(listOf("Home", "Add work"), shown.map { it.cell.title })
        shown[1].cell.onClick!!()
        // Clicking "Add work" saves nothing itself. It emits CreateFavourite for WORK through the
        // callback that records it.
        assertTrue(synchronized(placesToSave) { UiAction.CreateFavourite(DomainFavouriteType.WORK) in placesToSave })

        shown[0].cell.onClick!!()
        // With the pickup set and the destination active, choosing the saved place makes it the
        // booking's dropoff.
        assertEquals("1 High Street", waitFor { bookingDestination() })
    }

    @Test
    fun stopsAreOfferedOnlyWhenSwitchedOnAtMostThreeAndAnEmptyStopLeavesTheRouteIncomplete() {
        val home = DomainAddress("home", "1 High Street", GeoCoordinates(54.97, -1.61))
        val station = DomainAddress("station", "Central Station", GeoCoordinates(54.968, -1.617))
        // Reloads the request each time it is called, so a settings change made between calls is
        // read when the pickup row is built again.
        fun pickupRow(): AddressInputFieldModel {
            viewModel.loadRequest(Booking2(pickupAddress = home, dropoffAddress = station))
            viewModel.onActiveFieldChanged(DefaultAddressFieldType)
            shadowOf(Looper.getMainLooper()).idle()
            return viewModel.pickupState.value
        }
        // The settings JSON is stored as a remote config default under the repository's key.
        fun settings(json: String) =
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to json))
        settings("{}")
        // An empty settings object leaves the stops feature off, so the pickup row has no action.
        assertNull(pickupRow().action)

        settings("""{"isAddressViasFeatureEnabled": true}""")
        val addStop = pickupRow().action!!.onClick!!
        assertTrue(viewModel.isSelectionComplete())
        // Four attempts to add a stop leave three rows, so stops are capped at three.
        repeat(4) { addStop() }
        assertEquals(3, viewModel.suggestionRows.value.size)
        // The empty stops make the route incomplete even though the pickup and destination are
        // set.
        assertFalse(viewModel.isSelectionComplete())

        // Each row's action removes that row, so clicking the first row three times empties the
        // list.
        repeat(3) { viewModel.suggestionRows.value.first().action!!.onClick!!() }
        assertTrue(viewModel.suggestionRows.value.isEmpty())
        assertTrue(viewModel.isSelectionComplete())
    }
}
