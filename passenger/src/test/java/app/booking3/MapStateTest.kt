/*
 * Robolectric tests that drive BookingActivity's map through its view model's uiState and through
 * drags on the activity's map, and then read back markers, camera and sheet. Every state change is
 * followed by idle(), which advances the main looper by 100 ms so that delayed posts run as well.
 * The tests cover three areas: a drag that sets the pickup, a journey session that holds back the
 * booking's markers, and when the camera keeps its zoom or frames several points.
 */
package app.booking3

import android.os.Looper
import app.map.state.BookingUiState
import app.map.state.MapUiState
import app.map.state.SessionInfo
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession
import com.google.android.material.bottomsheet.BottomSheetBehavior
import geo.GeoCoordinates
import markers.AddressRole
import markers.MapRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import presentation.BookingUiState as SheetState

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MapStateTest {
    /**
     * JUnit creates a new instance of the class for each test method, so every test gets a freshly
     * built activity and view model.
     */
    private val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
    private val viewModel = BookingActivity.viewModelFor(activity)

    /**
     * idleFor moves the looper clock forward, so runnables posted with a delay of up to 100 ms
     * run, not only those that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    // A marker drawn again once its point's address is looked up stays in the stand-in map's list too.
    private fun shownMarkers() = activity.map!!.markers.map { it.position }.distinct()

    @Test
    fun draggingTheMapPutsThePickupThereAndTheCameraFollowsThePickup() {
        idle()
        val map = activity.map!!
        // Expanding the sheet first is what makes the collapse caused by the drag observable.
        viewModel.bottomSheetState.value = SheetState.EXPANDED
        idle()

        map.dragTo(LatLng(54.97, -1.61))
        idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.bottomSheetBehaviour.state)
        assertEquals(GeoCoordinates(54.97, -1.61), viewModel.uiState.value.pickupCoordinates)
        assertEquals(listOf(LatLng(54.97, -1.61)), shownMarkers())
        // The marker's image is its Compose content, drawn with the pin at the point.
        assertNotNull(map.markers.first().icon)
        // anchorV is measured from the icon's top as a fraction of its height, so 0.9 puts the
        // point near the bottom of the image.
        assertEquals(0.9f, map.markers.first().anchorV)

        // The pickup flow moves the pickup: its marker and the camera go there.
        viewModel.fetchLocationInfoForCoordinates(54.99, -1.58, forPickup = true, preserveMapCamera = false, isLiveLocationUpdate = false)
        idle()
        // distinct keeps first occurrences in order, so last() here is the newest position that
        // has not already been shown.
        assertEquals(LatLng(54.99, -1.58), shownMarkers().last())
        assertEquals(LatLng(54.99, -1.58), map.cameraPosition.target)

        // A drag that ends within about a metre of the last one looks nothing up.
        map.dragTo(LatLng(54.970005, -1.61))
        idle()
        assertEquals(GeoCoordinates(54.99, -1.58), viewModel.uiState.value.pickupCoordinates)

        // Told to keep the camera, the map moves the marker alone.
        viewModel.fetchLocationInfoForCoordinates(54.95, -1.6, forPickup = true, preserveMapCamera = true, isLiveLocationUpdate = false)
        idle()
        assertEquals(LatLng(54.95, -1.6), shownMarkers().last())
        // The camera stays where the short drag left it, even though that drag looked nothing up.
        assertEquals(LatLng(54.970005, -1.61), map.cameraPosition.target)
    }

    @Test
    fun whileAJourneySessionShowsTheBookingsMarkersStayOffTheMapUntilItEnds() {
        idle()
        val map = activity.map!!
        val pickup = MapRoute(GeoCoordinates(54.97, -1.61), AddressRole.PICKUP)
        // This first state carries only the session, with no markers, so that the session is in
        // place before the markers arrive.
        viewModel.uiState.value = BookingUiState(MapUiState(), sessionInfo = SessionInfo(JourneySharingSession()))
        idle()
        assertTrue(activity.hasActiveSession())

        viewModel.uiState.value = BookingUiState(MapUiState(moveCamera = true), pickupMarker = pickup, sessionInfo = SessionInfo(JourneySharingSession()))
        idle()
        assertEquals(emptyList<LatLng>(), shownMarkers())
        // The camera target is still 0,0, so moveCamera = true was also ignored while the session
        // was showing.
        assertEquals(LatLng(0.0, 0.0), map.cameraPosition.target)

        // Without a session the sessions are hidden and the map cleared; the next state draws again.
        viewModel.uiState.value = BookingUiState(MapUiState(), pickupMarker = pickup)
        idle()
        assertFalse(activity.hasActiveSession())
        viewModel.uiState.value = BookingUiState(MapUiState(moveCamera = true), pickupMarker = pickup)
        idle()
        assertEquals(listOf(LatLng(54.97, -1.61)), shownMarkers())
        assertEquals(LatLng(54.97, -1.61), map.cameraPosition.target)
    }

    @Test
    fun theCameraZoomsBackOnlyWhenToldAndFramesEveryPoint() {
        idle()
        val map = activity.map!!
        val pickup = MapRoute(GeoCoordinates(54.97, -1.61), AddressRole.PICKUP)
        viewModel.uiState.value = BookingUiState(MapUiState(moveCamera = true, resetZoom = true), pickupMarker = pickup)
        idle()
        // resetZoom = true sets the zoom to 16 as the camera moves to the pickup.
        assertEquals(16f, map.cameraPosition.zoom)

        map.moveCamera(CameraUpdateFactory.zoomTo(12f))
        viewModel.uiState.value = BookingUiState(MapUiState(moveCamera = true), pickupMarker = pickup.copy(coordinates = GeoCoordinates(54.9, -1.5)))
        idle()
        // Without resetZoom, the zoom of 12 that was set by hand survives, and only the target
        // moves to the new pickup, with tilt and bearing at 0.
        assertEquals(CameraPosition(LatLng(54.9, -1.5), 12f, 0f, 0f), map.cameraPosition)

        // The pickup and the destination: the camera frames both (the sheet leaves room below them).
        val destination = MapRoute(GeoCoordinates(55.0, -1.7), AddressRole.DROPOFF)
        viewModel.uiState.value = BookingUiState(MapUiState(moveCamera = true), pickupMarker = pickup, destinationMarker = destination)
        idle()
        // The bounds run from south-west (54.97, -1.7) to north-east (55.0, -1.61), so the target
        // must be their centre, (54.985, -1.655).
        assertEquals(LatLngBounds(LatLng(54.97, -1.7), LatLng(55.0, -1.61)).center, map.cameraPosition.target)
    }
}
