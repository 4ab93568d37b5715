package support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.app.Dialog
import di.BaseApplication
import org.robolectric.shadows.ShadowDialog
import result.DataResult
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.screens.addresssearch.AddressForOfferFragment
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.Manifest
import androidx.navigation.NavController
import androidx.navigation.Navigation
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import app.network.NetworkCaller
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvirex.stubs.passenger.AccountEndpoints
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.PaymentEndpoints
import configuration.ConfigurationRepositoryImpl
import storage.PreferencesLocalStore

/** The job tests' shared steps: letting the main looper run, and reading and clicking what a Compose screen shows. */

/**
 * Runs the main looper until [value] gives something: thirty seconds of its clock, 100 ms a step, then with its clock in
 * step with the machine's until thirty seconds of that have passed (a screen that asks the server on a timer of the
 * machine's clock, or a busy machine's calls).
 */
fun <T : Any> until(value: () -> T?): T {
    val end = System.nanoTime() + Duration.ofSeconds(30).toNanos()
    var step = 0
    while (step < 300 || System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        value()?.let { return it }
        Thread.sleep(if (step++ < 300) 10 else 100)
    }
    throw AssertionError("not reached")
}

fun settle() {
    for (i in 0 until 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** Lets the screen and its calls to the server run until [done], for at most ten seconds. */
fun settleUntil(done: () -> Boolean) {
    for (i in 0 until 50) {
        settle()
        if (done()) return
    }
}

/** What the screen shows once drawn (Compose places what changed when it draws). */
fun texts(root: View) = root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))).let { nodes(root) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

/** Clicks the clickable node around the first one showing [text]. */
fun click(root: View, text: String) {
    tap(root, text)
    settle()
}

/** Clicks the clickable node around the first one showing [text] once it shows and is enabled, as a user's tap can. */
fun tap(root: View, text: String) =
    until { runCatching { clickable(root, text) }.getOrNull()?.takeIf { SemanticsProperties.Disabled !in it.config } }
        .config[SemanticsActions.OnClick].action!!()

fun clickable(root: View, text: String): SemanticsNode {
    var node: SemanticsNode? = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    return node!!
}

fun nodes(view: View): List<SemanticsNode> = when {
    view is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

private fun fields(view: View) = nodes(view).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }

/**
 * From the home screen to the offer step: the map dragged to [pickup] (whose held address is [pickupName]), the
 * destination searched by [query] and chosen by [destination]; the search goes on to the offer step by itself, or on
 * its OK where the toolbar shows one.
 */
fun goToOffers(activity: BookingActivity, pickup: LatLng, pickupName: String, query: String, destination: String, atSearch: (AddressForOfferFragment) -> Unit = {}): OfferFragment {
    val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
    val sheet = until { steps.primaryNavigationFragment as? PickupAddressFragment }
    until { activity.map }.dragTo(pickup)
    until { fields(sheet.requireView()).firstOrNull()?.takeIf { it.config[SemanticsProperties.EditableText].text == pickupName } }
    fields(sheet.requireView())[1].config[SemanticsActions.OnClick].action!!()
    val search = until { steps.primaryNavigationFragment as? AddressForOfferFragment }
    atSearch(search)
    until { fields(search.requireView()).getOrNull(1) }.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
    until { nodes(search.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == destination } == true } }
    tap(search.requireView(), destination)
    var okPressed = false
    return until {
        steps.primaryNavigationFragment as? OfferFragment ?: null.also {
            search.viewModel.toolbar.value?.toolbarAction?.takeIf { it.enabled && !okPressed }?.let { okPressed = true; it.onClick() }
        }
    }
}

/** What [fragment]'s Compose screen shows, its window drawn first (which lays out the sheet's steps). */
fun shownBy(activity: BookingActivity, fragment: androidx.fragment.app.Fragment) =
    texts(activity.window.decorView).let { nodes(fragment.requireView()) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

/**
 * The trip the offer tests book, 1 Grey Street to Quayside, with two fleets that serve it (and West Road, a pickup that City
 * Cars alone serves); answers the offers for more fleets.
 */
fun serveTheQuaysideTrip(server: StandInPassengerApiServer): OfferEndpoints {
    PlaceEndpoints(server).apply {
        addPlace("grey-street", "1 Grey Street", 54.9702, -1.6102)
        addPlace("quay", "Quayside", 54.9690, -1.6000)
        addPlace("west-road", "West Road", 54.9700, -1.7000)
    }
    return OfferEndpoints(server).apply {
        addFleet("city", "City Cars", "STANDARD", 54.9700, -1.6616, 10.0, 20.0)
        addVehicleClass("city", "Saloon", "RIDE", "FIXED", 3.0, 1.5)
        addFleet("partner", "Partner Taxis", "PARTNER", 54.9750, -1.6100, 5.0, 30.0)
        addVehicleClass("partner", "Taxi", "RIDE", "ESTIMATE", 2.5, 1.8)
    }
}

/** From [activity]'s home screen to the offer step of the trip of [serveTheQuaysideTrip], City Cars' Saloon chosen. */
fun chooseTheQuaysideSaloon(activity: BookingActivity, atSearch: (AddressForOfferFragment) -> Unit = {}): OfferFragment {
    val offers = goToOffers(activity, LatLng(54.97, -1.61), "1 Grey Street", "quay", "Quayside", atSearch)
    until { shownBy(activity, offers).takeIf { "CITY CARS" in it } }
    tap(offers.requireView(), "CITY CARS")
    // Its fare shown: the fare's fetch is what keeps the chosen offer on the booking, which Book ride needs.
    until { shownBy(activity, offers).takeIf { "Saloon" in it && "Fixed fare" in it } }
    return offers
}

/** From the start (the notification permission given first) to the offer step of the trip of [serveTheQuaysideTrip], City Cars' Saloon chosen. */
fun startAtTheQuaysideSaloon(): Pair<BookingActivity, OfferFragment> {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
    return activity to chooseTheQuaysideSaloon(activity)
}

/** "Book ride" on [offers]; waits until the ride tracking opens on [screen]; gives the nav controller. */
fun bookRide(activity: BookingActivity, offers: OfferFragment, screen: Int): NavController {
    tap(offers.requireView(), "Book ride")
    val navController = Navigation.findNavController(activity, R.id.activity_booking_nav_host)
    until { navController.currentDestination?.id?.takeIf { it == screen } }
    return navController
}

/** "Book ride" on [offers], until the pending ride tracking shows the placed booking; gives its id. */
fun bookRideUntilPending(activity: BookingActivity, offers: OfferFragment): String {
    bookRide(activity, offers, R.id.nav_graph_ride_tracking_pending_ride_tracking)
    return until { activity.findViewById<TextView>(R.id.pending_elno_via_booking)?.text?.toString()?.ifEmpty { null } }
}

/**
 * From the start, books City Cars' Saloon for the trip of [serveTheQuaysideTrip] (the notification permission given first), and
 * waits until the ride tracking shows the assigning-driver screen (the server keeps the booking waiting for a driver); gives the
 * home screen and its nav controller.
 */
fun bookTheQuaysideTripUntilAssigning(): Pair<BookingActivity, NavController> {
    val (activity, offers) = startAtTheQuaysideSaloon()
    return activity to bookRide(activity, offers, R.id.nav_graph_ride_tracking_assigning_driver)
}

/**
 * The app pointed at [server], where Ada is signed in with a saved card and a default tip of nothing, booking the trip of
 * [serveTheQuaysideTrip]; gives its bookings and the card's id.
 */
fun serveAdaWithACard(server: StandInPassengerApiServer): Pair<BookingEndpoints, String> {
    val bookings = BookingEndpoints(server, serveTheQuaysideTrip(server))
    System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
    AccountEndpoints(server).apply {
        signIn("passenger-1", "Ada", "Lovelace", "ada@example.org")
        settings().putAll(mapOf("defaultTipValue" to 0.0, "defaultTipBase" to "CURRENCY"))
    }
    return bookings to PaymentEndpoints(server).saveCard("visa", "4242", 12, 2030)
}

/** Tips after the ride on in the remote settings (in pounds, paid through Stripe), and [card] the passenger's chosen payment. */
fun tipAfterTheRideWith(card: String) {
    FirebaseRemoteConfig.getInstance().setDefaultsAsync(
        mapOf(ConfigurationRepositoryImpl.SETTINGS_KEY to """{"isPostTripTipsFeatureEnabled": true, "currencyCode": "GBP", "paymentMethodSettings": {"paymentProviderName": "stripe"}}""")
    )
    PreferencesLocalStore(RuntimeEnvironment.getApplication()).set("SELECTED_PAYMENT_METHOD_ID", card, null)
}

/** The dialog showing [text], once it shows. */
fun dialogShowing(text: String): Dialog = until {
    ShadowDialog.getLatestDialog()?.takeIf { dialog ->
        dialog.isShowing && nodes(dialog.window!!.decorView).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    }
}

/** Clicks [text] on [sheet] once it is enabled. */
fun submit(sheet: Dialog, text: String) =
    until { clickable(sheet.window!!.decorView, text).takeIf { it.config.getOrNull(SemanticsProperties.Disabled) == null } }
        .config[SemanticsActions.OnClick].action!!()

/**
 * From the start, a booking of the trip of [serveTheQuaysideTrip] that waits long for its driver, whom Sam (+441910000001, a Skoda
 * Octavia, NE12 ABC) then takes on [bookings]: waits until the ride tracking shows the driver details; gives the home screen, its nav
 * controller and the booking's id.
 */
fun samTakesTheQuaysideBooking(bookings: BookingEndpoints): Triple<BookingActivity, NavController, String> {
    bookings.expectDriverWait("ASSIGNING_DRIVER_LONG_WAIT")
    val (activity, navController) = bookTheQuaysideTripUntilAssigning()
    val id = ((activity.application as BaseApplication).bookingLocalStore.getCurrentBooking() as DataResult.Success).data.id!!
    bookings.accept(id, "Sam", "+441910000001", "Skoda", "Octavia", "NE12 ABC")
    // The assigning screen asks the server every five seconds of the machine's clock, which until waits for.
    until { navController.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_driver_details } }
    return Triple(activity, navController, id)
}
