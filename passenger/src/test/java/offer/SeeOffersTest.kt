package offer

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.addresssearch.AddressForOfferFragment
import com.belronex.passengerapp.presentation.screens.booking.offerscreen.OfferFragment
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.belronex.passengerapp.presentation.screens.bootomsheets.mainbottomsheet.PickupAddressFragment
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.OfferEndpoints
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import com.ralvirex.taxibooker.lataxis.newcastle.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import support.clickable
import support.nodes
import support.texts
import support.until

/** The offer step: from the home screen, the pickup and destination set, the fleets serving the trip from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SeeOffersTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            PlaceEndpoints(server).apply {
                addPlace("grey-street", "1 Grey Street", 54.9702, -1.6102)
                addPlace("quay", "Quayside", 54.9690, -1.6000)
            }
            OfferEndpoints(server).apply {
                // Two fleets reach the pickup; the far fleet covers only its own town.
                addFleet("city", "City Cars", "STANDARD", 54.9700, -1.6616, 10.0, 20.0)
                addVehicleClass("city", "Saloon", "RIDE", "FIXED", 3.0, 1.5)
                addFleet("partner", "Partner Taxis", "PARTNER", 54.9750, -1.6100, 5.0, 30.0)
                addVehicleClass("partner", "Taxi", "RIDE", "ESTIMATE", 2.5, 1.8)
                addFleet("far", "Far Away Cabs", "STANDARD", 55.9500, -3.1900, 10.0, 40.0)
                addVehicleClass("far", "Cab", "RIDE", "FIXED", 1.0, 1.0)
            }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    private fun fields(view: View) = nodes(view).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    @Test
    fun withThePickupAndDestinationSetTheOfferStepShowsTheFleetsServingTheTrip() {
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val steps = activity.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!.childFragmentManager
        val sheet = until { steps.primaryNavigationFragment as? PickupAddressFragment }
        // The map position's address is the pickup; the sheet's destination field opens the search.
        until { activity.map }.dragTo(LatLng(54.97, -1.61))
        until { fields(sheet.requireView()).firstOrNull()?.takeIf { it.config[SemanticsProperties.EditableText].text == "1 Grey Street" } }
        fields(sheet.requireView())[1].config[SemanticsActions.OnClick].action!!()
        val search = until { steps.primaryNavigationFragment as? AddressForOfferFragment }
        until { fields(search.requireView()).getOrNull(1) }.config[SemanticsActions.SetText].action!!(AnnotatedString("quay"))
        until { nodes(search.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Quayside" } == true } }
        clickable(search.requireView(), "Quayside").config[SemanticsActions.OnClick].action!!()

        // The route complete, the search goes on to the offer step (by itself, or on its OK where the toolbar shows one),
        // which lists the fleets that serve the pickup.
        var okPressed = false
        val offers = until {
            steps.primaryNavigationFragment as? OfferFragment ?: null.also {
                search.viewModel.toolbar.value?.toolbarAction?.takeIf { it.enabled && !okPressed }?.let { okPressed = true; it.onClick() }
            }
        }
        // The home screen draws its window (which lays out the sheet's steps), then the step's texts are read.
        fun shown() = texts(activity.window.decorView).let { nodes(offers.requireView()) }.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
        // The fleet chips show the fleets' names in capitals.
        until { shown().takeIf { "CITY CARS" in it && "PARTNER TAXIS" in it } }
        assertFalse("FAR AWAY CABS" in shown())
    }
}
