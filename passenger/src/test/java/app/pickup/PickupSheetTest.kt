/*
 * Drives the booking screen in Robolectric against a local passenger API server and checks the
 * home screen's pickup sheet. It checks the address shown for the map position, and that the
 * destination field and a saved place lead on to the search and the offer. It also checks that the
 * pair-and-pay banner and the delivery chip follow the remote settings, and follows the delivery
 * order form through to a booking placed on the server. The companion fills the server once, so
 * its places, passenger, card, fleet and any saved place a test adds are shared by every test.
 * Each test builds its own activity and finds controls through Compose semantics.
 */
package app.pickup

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.network.NetworkCaller
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import configuration.ConfigurationRepositoryImpl
import com.belronex.passengerapp.presentation.screens.addresssearch.AddressForOfferFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import presentation.DefaultAddressFieldType
import support.click
import androidx.navigation.fragment.NavHostFragment
import app.network.callerOn
import com.belronex.core.data.model.favourites.FavouriteAddress
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.ralvirex.stubs.passenger.FavouriteEndpoints
import di.BaseApplication
import favourites.FavouritesApi
import favourites.FavouritesNetworkDataSource
import kotlinx.coroutines.runBlocking
import result.DataResult
import support.nodes
import app.deliveryorder.DeliveryOrderFragment
import app.dialog2.GenericDialogErrorEvent
import support.until
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchDeliveryDestinationAddressFragment
import com.belronex.passengerapp.presentation.screens.addresssearch.SearchDeliveryPickupAddressFragment
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.OfferEndpoints
import android.widget.TextView
import org.robolectric.Shadows.shadowOf
import com.belronex.passengerapp.presentation.screens.booking.paymentmethodlist.OfferPaymentMethodListBottomSheetFragment
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.PaymentEndpoints
import support.texts
import com.belronex.passengerapp.presentation.screens.booking.prebooking.prebookingdatetimeselect.OfferDateBottomSheetFragment

/** The home screen's pickup sheet: the map position's address from the stand-in server, and its destination field opening the search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PickupSheetTest {
    companion object {
        /**
         * Started once for the class and closed in stopServer; every test talks to this same
         * instance.
         */
        private lateinit var server: StandInPassengerApiServer
        private lateinit var bookings: BookingEndpoints
        /**
         * Id the server gave the saved card; the delivery test expects the placed booking to be
         * paid with it.
         */
        private lateinit var visa: String

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            PlaceEndpoints(server).apply {
                // The tests drag the map to 54.97, -1.61, a few metres from this first place, and
                // expect its description as the pickup; the second place is what the "park" search
                // and the saved place lead to.
                addPlace("grey-street", "1 Grey Street", 54.9702, -1.6102)
                addPlace("park-road", "5 Park Road", 54.98, -1.6)
            }
            // The instance is not kept; building it is enough for the server to take the favourite
            // that the last test creates.
            FavouriteEndpoints(server)
            // Kept so the delivery test can read back the booking the app placed, by its id.
            bookings = BookingEndpoints(server)
            // The delivery form's name field starts from this passenger's first and last name,
            // which the delivery test then replaces.
            AccountEndpoints(server).signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
            visa = PaymentEndpoints(server).saveCard("visa", "4242", 12, 2030)
            // A fleet that delivers from Grey Street (and gives no rides).
            OfferEndpoints(server).apply {
                // Its position matches the point the tests drag the map to.
                addFleet("couriers", "City Couriers", "STANDARD", 54.97, -1.61, 5.0, 20.0)
                // The only vehicle class, so the delivery's offer is expected to carry its name,
                // and its fixed fare shows on the form as a "Fixed fare" line.
                addVehicleClass("couriers", "Van", "DELIVERY", "FIXED", 4.0, 1.0)
            }
        }

        /**
         * Closes the server after the last test of the class.
         */
        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    /** The semantics of each Compose view that the screen shows. */
    private fun composeNodes(view: View): List<SemanticsNode> {
        // Pre-order walk: a node, then each child's subtree, so nodes come out in tree order; the
        // first test relies on this when it takes the second editable field as the destination.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Only a view hosting Compose exposes a semantics owner; the unmerged tree keeps each
        // child, such as each text field, as its own node instead of folding it into a parent.
        val own = (view as? ViewRootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
        // Then the same search in every child view, so Compose content nested anywhere under the
        // given view is found.
        return own + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeNodes(group.getChildAt(it)) } }.orEmpty())
    }

    @Test
    fun theSheetShowsTheMapPositionsAddressAsThePickupAndItsDestinationFieldOpensTheSearchWithThatPickup() {
        // setup() takes the activity through create, start and resume, so the composition root has
        // already read the server address set in startServer.
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // The booking steps are fragments of the nav host's child manager; its primary navigation
        // fragment is the step on screen.
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        // The sheet's booking graph starts on the pickup sheet.
        val sheet = until { steps.primaryNavigationFragment as? PickupAddressFragment }
        // Waits for the map to exist, then moves it; the pickup address follows from the new map
        // position.
        until { activity.map }.dragTo(LatLng(54.97, -1.61))

        // Rebuilt on each call, since the tree changes as the address loads; keeps only editable
        // text fields, in tree order.
        fun fields() = composeNodes(sheet.requireView()).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }
        // takeIf yields null while the first field holds anything else, so until keeps waiting
        // until the first place's description is in the pickup field.
        until { fields().firstOrNull()?.takeIf { it.config[SemanticsProperties.EditableText].text == "1 Grey Street" } }

        // Runs the second field's click action directly rather than sending a touch event.
        fields()[1].config[SemanticsActions.OnClick].action!!()
        val search = until { steps.primaryNavigationFragment as? AddressForOfferFragment }
        assertEquals(DefaultAddressFieldType, until { search.viewModel.activeField })
        // The search starts on the booking being made, whose pickup the map set.
        assertEquals("1 Grey Street", until { search.viewModel.pickupState.value.inputFieldModel.text?.takeIf { it.isNotEmpty() } })
    }

    /**
     * Sets the remote config defaults under the one key the configuration repository reads, with
     * the whole JSON as its value; each call replaces the last, so "{}" leaves the switches these
     * tests use off. The call is asynchronous, which is why the checks after it wait.
     */
    private fun settings(json: String) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to json))

    @Test
    fun pairAndPayIsOfferedOnTheSheetOnlyWhileTheSettingsSwitchItOn() {
        settings("""{"isPairAndPayFeatureEnabled": true}""")
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { steps.primaryNavigationFragment as? PickupAddressFragment }
        val banner = activity.getString(R.string.pair_pay_banner_label_accessibility)
        // True when any node lists the banner's accessibility label among its texts.
        fun shown() = composeNodes(sheet.requireView()).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == banner } }
        // takeIf turns false into null, so this waits for the banner to appear.
        until { shown().takeIf { it } }

        // The sheet looks again each time it shows.
        settings("{}")
        // Called by hand, as happens when the sheet shows again, so the new settings are read
        // without leaving the screen.
        sheet.viewModel.onResumed()
        // Inverse wait: takeIf returns false, a non-null value, only once the banner is gone, and
        // null while it still shows.
        until { shown().takeIf { !it } }
    }

    @Test
    fun theDeliveryChipShowsWhileTheSettingsOfferDeliveryAndAPartnersChipOpensThePartnersPage() {
        // Delivery on with a partner page set, so the chip leads to that page instead of the app's
        // own form.
        settings("""{"deliverySettings": {"isEnabled": true}, "partnerDeliverySettings": {"url": "https://partner.example/order"}}""")
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { steps.primaryNavigationFragment as? PickupAddressFragment }
        val chip = activity.getString(R.string.delivery_banner_label_accessibility)
        fun shown() = nodes(sheet.requireView()).any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == chip } }
        until { shown().takeIf { it } }
        click(sheet.requireView(), chip)
        // The chip starts an activity whose data is exactly the partner page from the settings.
        assertEquals("https://partner.example/order", shadowOf(activity.application).nextStartedActivity.dataString)

        // With delivery off there is no chip.
        settings("{}")
        // With "{}" delivery is off and the chip must vanish after the sheet looks again.
        sheet.viewModel.onResumed()
        until { shown().takeIf { !it } }
    }

    /** The operator delivers itself: the pickup sheet's delivery chip opens no page but the form, on the swapped
     * addresses (the map's pickup is where the order goes). */
    private fun openTheDeliveryForm(): Triple<BookingActivity, NavHostFragment, DeliveryOrderFragment> {
        // The user gave the notification permission, so the pending screen that follows asks for no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Callers must set delivery on with no partner page first; otherwise there is no chip, or
        // the chip opens a page.
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        val sheet = until { host.childFragmentManager.primaryNavigationFragment as? PickupAddressFragment }
        until { activity.map }.dragTo(LatLng(54.97, -1.61))
        // Waits for the first place in the pickup field before pressing the chip, so the form
        // opens on that address.
        until { nodes(sheet.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1 Grey Street" } }
        shadowOf(activity.application).clearNextStartedActivities() // the start's location permission request
        click(sheet.requireView(), activity.getString(R.string.delivery_banner_label_accessibility))
        // No partner page is set, so the chip starts no activity; clearing the location request
        // just before means this check sees only what the chip started.
        assertNull(shadowOf(activity.application).nextStartedActivity)
        // The form replaces the sheet as the primary navigation fragment; the host is returned for
        // waiting on later steps.
        return Triple(activity, host, until { host.childFragmentManager.primaryNavigationFragment as? DeliveryOrderFragment })
    }

    @Test
    fun aScheduledDeliveryShowsTheDateConfirmedOnItsDateSheetOnTheFormAtOnce() {
        // Scheduling on too, which gives the form its schedule button.
        settings("""{"deliverySettings": {"isEnabled": true, "isScheduleEnabled": true}}""")
        val (activity, host, form) = openTheDeliveryForm()
        val scheduleLabel = activity.getString(R.string.schedule_delivery_button)
        until { nodes(form.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == scheduleLabel } } }
        click(form.requireView(), scheduleLabel)
        // The date sheet is a dialog fragment, so it is found among the manager's fragments
        // instead of as the primary navigation fragment.
        val dates = until { host.childFragmentManager.fragments.filterIsInstance<OfferDateBottomSheetFragment>().firstOrNull() }
        // Waits until the sheet has filled its time text; ifEmpty turns a blank text into null so
        // the wait goes on.
        until { dates.viewModel.timeText.value?.ifEmpty { null } }
        // Sets the time two days ahead on the view model instead of going through the pickers.
        dates.viewModel.selectedTime = java.time.ZonedDateTime.now().plusDays(2)
        val confirm = activity.getString(R.string.preBookDateTimePicker_screen_button_confirm)
        // The dialog's window must be laid out (width above zero) and show the confirm label
        // before the click can find the button.
        click(until { dates.dialog?.window?.decorView?.takeIf { it.width > 0 && confirm in texts(it) } }, confirm)
        // The form, still under the sheet, shows the date and offers to reset it.
        val schedule = until { form.viewModel.deliveryAddressState.value?.takeIf { it.scheduledDate != null } }
        assertEquals(activity.getString(R.string.scheduled_delivery_reset_button), schedule.scheduleButton.text)
    }

    @Test
    fun withoutAPartnerTheDeliveryChipOpensTheDeliveryOrderFormWhichOnceItsPickupAndDeliveryAddressAreChosenPlacesTheDeliveryOnTheServer() {
        settings("""{"deliverySettings": {"isEnabled": true}}""")
        val (activity, host, form) = openTheDeliveryForm()
        until { nodes(form.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "1 Grey Street" } } }
        // The map's address sits in the field the view model calls pickup, yet it carries the
        // destination title.
        assertEquals("1 Grey Street", form.viewModel.pickupFieldState.value.text)
        assertEquals(activity.getString(R.string.delivery_form_destination_title), form.viewModel.pickupFieldState.value.title)

        // A tap on the delivery address opens its search: what is typed is looked up on the server, and the place
        // chosen goes back to the form as the delivery address.
        click(form.requireView(), "1 Grey Street")
        val search = until { host.childFragmentManager.primaryNavigationFragment as? SearchDeliveryDestinationAddressFragment }
        // The first editable node is the query field; its SetText action enters the query as
        // typing would.
        until { nodes(search.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("park"))
        // Waits for the server's result for the query to be listed.
        until { nodes(search.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "5 Park Road" } } }
        click(search.requireView(), "5 Park Road")
        // The wait ends once the form is back as the step on screen with its view made again.
        until { (host.childFragmentManager.primaryNavigationFragment as? DeliveryOrderFragment)?.takeIf { it.view != null } }
        until { nodes(form.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "5 Park Road" } } }

        // Sending the delivery while it has no pickup (the store is still to be chosen) fails: the generic error.
        click(form.requireView(), activity.getString(R.string.delivery_form_confirmation_link))
        // unitEvent wraps the event; only the generic error dialog's event ends the wait.
        until { form.viewModel.unitEvent.value?.content as? GenericDialogErrorEvent }

        // The payment row opens the sheet of the passenger's saved methods; the one chosen is the delivery's.
        click(form.requireView(), activity.getString(R.string.booking_screen_button_selectPaymentMethod))
        // Like the date sheet, the payment sheet is a dialog fragment found among the manager's
        // fragments.
        val methods = until { host.childFragmentManager.fragments.filterIsInstance<OfferPaymentMethodListBottomSheetFragment>().firstOrNull() }
        // The card's label shows only once the saved methods have loaded from the server.
        click(until { methods.dialog?.window?.decorView?.takeIf { "Visa - •••• 4242" in texts(it) } }, "Visa - •••• 4242")
        // The payment cell's title moves off its prompt text once a method is chosen.
        until { form.viewModel.formState.value?.cellModel?.title?.takeIf { it != activity.getString(R.string.booking_screen_button_selectPaymentMethod) } }

        // Once the pickup is chosen too, the delivery's offer is fetched and saved on the booking, the form shows its
        // fare by the payment method, and sending the delivery with its order id and the name it is for (the
        // passenger's own at first) places it on the server (its request, then its confirmation): its ride tracking opens.
        val store = (activity.application as BaseApplication).bookingLocalStore
        click(form.requireView(), activity.getString(R.string.delivery_form_pickup_input))
        val pickupSearch = until { host.childFragmentManager.primaryNavigationFragment as? SearchDeliveryPickupAddressFragment }
        until { nodes(pickupSearch.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("grey"))
        until { nodes(pickupSearch.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "1 Grey Street" } } }
        click(pickupSearch.requireView(), "1 Grey Street")
        // Waits for the offer request on the store's current booking; the cast expects the store
        // to answer with a success.
        val offered = until { (store.getCurrentBooking() as DataResult.Success).data.offerRequest }
        until { (host.childFragmentManager.primaryNavigationFragment as? DeliveryOrderFragment)?.takeIf { it.view != null } }
        // The fare line, named after the fixed fare type of the only vehicle class.
        until { nodes(form.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith("Fixed fare ") } } }
        // Finds an editable field by its text; orEmpty turns null into an empty text, so
        // field(null) takes the first field still blank.
        fun field(text: String?) = until { nodes(form.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text.orEmpty() } }
        // Replaces the name the form filled from the signed-in passenger.
        field("Ada Lovelace").config[SemanticsActions.SetText].action!!(AnnotatedString("Grace Hopper"))
        field(null).config[SemanticsActions.SetText].action!!(AnnotatedString("A-1001"))
        click(form.requireView(), activity.getString(R.string.delivery_form_confirmation_link))
        // Placing the booking moves the host on to pending ride tracking.
        until { host.navController.currentDestination?.takeIf { it.id == R.id.nav_graph_ride_tracking_pending_ride_tracking } }
        // The pending screen shows the booking's id; the server must have a record for it, hence
        // the !!.
        val placed = bookings.booking(until { activity.findViewById<TextView>(R.id.pending_elno_via_booking)?.text?.toString()?.ifEmpty { null } })!!
        // The server's record is booked, picked up at the place chosen on the pickup search, and
        // tied to the offer the app fetched.
        assertEquals(listOf("BOOKED", "1 Grey Street", offered.id), listOf(placed["status"], (placed["pickup"] as Map<*, *>)["address"], placed["offerId"]))
        assertEquals("Van", offered.name)
        // deliveryInfo holds exactly two entries, the typed name and the order id.
        assertEquals(mapOf("couponCode" to "Grace Hopper", "orderId" to "A-1001"), placed["deliveryInfo"])
        // Paid with the card saved in startServer.
        assertEquals(visa, (placed["payment"] as Map<*, *>)["paymentMethodId"])
    }

    @Test
    fun aSavedPlaceOnTheSheetBecomesTheDestinationAndTheBookingGoesOnToTheOffer() {
        // Created on the server before the activity starts, so the sheet can list it when it
        // loads; the server outlives this test, so the place stays for any later test in the
        // class.
        runBlocking {
            FavouritesNetworkDataSource(callerOn(server, FavouritesApi::class.java))
                .createFavourite(FavouriteRequestBody("Gym", "CUSTOM", FavouriteAddress(null, "5 Park Road", 54.98, -1.6)))
        }
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        val sheet = until { host.childFragmentManager.primaryNavigationFragment as? PickupAddressFragment }
        until { activity.map }.dragTo(LatLng(54.97, -1.61))
        until { nodes(sheet.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1 Grey Street" } }
        until { nodes(sheet.requireView()).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Gym" } } }

        // Pressing the saved place takes the booking straight to the offer step.
        click(sheet.requireView(), "Gym")
        until { host.navController.currentDestination?.takeIf { it.id == R.id.nav_graph_booking_offer } }
        // The current booking now has the map's address as pickup and the saved place as drop-off.
        val booking = ((activity.application as BaseApplication).bookingLocalStore.getCurrentBooking() as DataResult.Success).data
        assertEquals(listOf("1 Grey Street", "5 Park Road"), listOf(booking.pickupAddress?.description, booking.dropoffAddress?.description))
    }
}
