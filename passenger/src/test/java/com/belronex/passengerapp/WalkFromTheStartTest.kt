package com.belronex.passengerapp

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.BookingEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import support.bookRideUntilPending
import support.chooseTheQuaysideSaloon
import support.nodes
import support.serveTheQuaysideTrip
import support.startStandIn
import support.stopStandIn
import support.texts
import support.until

/**
 * A walk from the first screen on a phone of 360 x 740 dp: the home screen's pickup sheet and its destination field,
 * the address search's way back, then the offer step's fleet and "Book ride", which places the booking. Each control on
 * the way must have a size and lie wholly on the screen when it is used.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalkFromTheStartTest {
    /**
     * Held in the companion so the server is started once, before any test runs, and shared by
     * every test in the class.
     */
    companion object {
        private lateinit var server: StandInPassengerApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = startStandIn()
            BookingEndpoints(server)
            serveTheQuaysideTrip(server)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = stopStandIn(server)
    }

    @Test
    fun everyControlOnTheWayIsOnTheScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        // The booking steps are fragments in the nav host's child manager, and its
        // primaryNavigationFragment is the step now shown.
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        // The safe cast yields null while another step is primary, so until keeps waiting until
        // the pickup sheet is shown.
        val sheet = until { steps.primaryNavigationFragment as? PickupAddressFragment }
        until { activity.map }.dragTo(LatLng(54.97, -1.61))
        // The first editable node is the pickup field, and the walk goes on only once it reads 1
        // Grey Street after the drag, so the checks below see the filled sheet.
        until { fieldsIn(nodes(sheet.requireView())).firstOrNull()?.takeIf { it.config[SemanticsProperties.EditableText].text == "1 Grey Street" } }
        // Fields are picked by their order in the sheet's semantics: index 0 is pickup and index 1
        // destination. getOrNull turns a missing field into null rather than throwing here.
        onTheScreen(activity, sheet.requireView(), "the pickup field") { nodes -> fieldsIn(nodes).getOrNull(0) }
        onTheScreen(activity, sheet.requireView(), "the destination field") { nodes -> fieldsIn(nodes).getOrNull(1) }

        val offers = chooseTheQuaysideSaloon(activity) { search ->
            val toolbar = search.requireView().findViewById<View>(R.id.toolbar_compose)!!
            // Inside the search step, the way back is the first node in the toolbar_compose view
            // that has a click action.
            onTheScreen(activity, toolbar, "the search's way back") { nodes -> nodes.firstOrNull { SemanticsActions.OnClick in it.config } }
        }
        onTheScreen(activity, offers.requireView(), "the chosen fleet") { nodes -> showing(nodes, "CITY CARS") }
        onTheScreen(activity, offers.requireView(), "Book ride") { nodes -> showing(nodes, "Book ride") }
        assertTrue(bookRideUntilPending(activity, offers).isNotEmpty())
    }

    private fun fieldsIn(nodes: List<SemanticsNode>) = nodes.filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    /**
     * Matches a node only if an entry of its Text list equals text exactly, so a longer label that
     * merely starts with it does not match.
     */
    private fun showing(nodes: List<SemanticsNode>, text: String) = nodes.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /** The node that [pick] finds in a Compose view under [view], once the window is drawn, has a size and lies wholly within the window. */
    private fun onTheScreen(activity: BookingActivity, view: View, name: String, pick: (List<SemanticsNode>) -> SemanticsNode?) {
        val window = activity.window.decorView
        texts(window)
        // Compose roots are tried in the order composeViews gives. firstNotNullOf throws if no
        // root yields a node, so a control that is not there fails the test here.
        val (root, node) = composeViews(view).firstNotNullOf { root -> pick(nodes(root))?.let { root to it } }
        val at = IntArray(2).also { root.getLocationInWindow(it) }
        // boundsInRoot is relative to the Compose root, so the root's window offset is added: a
        // root at (0, 120) with a node top of 10 gives a window top of 130.
        val bounds = node.boundsInRoot.translate(at[0].toFloat(), at[1].toFloat())
        assertTrue("$name is 0 px: $bounds", bounds.width > 0 && bounds.height > 0)
        // An edge equal to the window's width or height still counts as on the screen.
        assertTrue("$name lies off the screen: $bounds", bounds.left >= 0 && bounds.top >= 0 && bounds.right <= window.width && bounds.bottom <= window.height)
    }

    /**
     * Searches depth first. A view that is a RootForTest is returned without looking inside it,
     * and a view that is not a group adds nothing.
     */
    private fun composeViews(view: View): List<View> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
