/*
 * Checks how the passenger's position is found. The first test runs the whole home activity: a fix
 * fed into the composition root's location repository must become the pickup, with its
 * coordinates, its looked-up address and the map's camera target. The other tests build
 * FetchCurrentCoordinatesUseCaseImpl by hand around a plain activity with its
 * CurrentActivityTracker and PermissionHandler. They check when permission is requested and which
 * fix is chosen. Fixes are pushed through LocationUpdateCallback into a LocationRepositoryImpl
 * rather than coming from Play services.
 */
package app.location3

import android.Manifest
import android.location.Location
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.CurrentActivityTracker
import app.location2.LocationRepositoryImpl
import app.location2.LocationUpdateCallback
import com.google.android.gms.location.LocationResult
import app.permission.LocationPermissionRequester
import app.permission2.PermissionHandler
import domain.location.model.LocationState
import geo.GeoCoordinates
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.network.NetworkCaller
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.gms.maps.model.LatLng
import com.ralvirex.stubs.passenger.PlaceEndpoints
import com.ralvirex.stubs.passenger.StandInPassengerApiServer
import support.until
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LocateUserTest {
    companion object {
        private lateinit var server: StandInPassengerApiServer

        // The composition root reads the API's address when the Application is created, before the test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StandInPassengerApiServer()
            System.setProperty(NetworkCaller.BASE_URL_SETTING, server.baseUrl())
            // The address the first test expects for its fix at 54.97, -1.61 is this place's.
            PlaceEndpoints(server).addPlace("grey-street", "1 Grey Street", 54.9702, -1.6102)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            // Cleared so later test classes don't inherit this server's address.
            System.clearProperty(NetworkCaller.BASE_URL_SETTING)
        }
    }

    @Test
    fun atTheStartTheUsersPositionBecomesThePickup() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Only created, not started: the fix below must reach the repository before start() and
        // resume() bring up the pickup sheet that asks for it.
        val start = Robolectric.buildActivity(BookingActivity::class.java).create()
        val viewModel = BookingActivity.viewModelFor(start.get())
        // The device's fused location provider (Play services, which the machine hasn't) hands the composition
        // root's location repository its fix.
        val repository = FetchCurrentCoordinatesUseCaseImpl::class.java.getDeclaredField("locationProvider")
            .apply { isAccessible = true }.get(viewModel.fetchCurrentCoordinatesUseCase) as LocationRepositoryImpl
        // A single fix with 10 m accuracy; the assertions below expect exactly its coordinates.
        LocationUpdateCallback(repository).onLocationResult(LocationResult.create(listOf(fix(54.97, -1.61, 10f))))
        val activity = start.start().resume().visible().get()

        // The pickup sheet asks for the location; the user's position is the pickup, its address looked up.
        assertEquals("1 Grey Street", until { viewModel.pickupAddress.value }.description)
        assertEquals(GeoCoordinates(54.97, -1.61), viewModel.uiState.value.pickupCoordinates)
        // Waits for the map to exist, then expects the camera centred on the fix.
        assertEquals(LatLng(54.97, -1.61), until { activity.map }.cameraPosition.target)
    }

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    /**
     * Field initialisers run in order, so the tracker is registered before setup() on the next
     * field moves the activity through its lifecycle.
     */
    private val tracker = CurrentActivityTracker(controller.get().application).also {
        controller.get().application.registerActivityLifecycleCallbacks(it)
    }
    private val activity = controller.setup().get()
    private val permissions = PermissionHandler(activity)

    /**
     * Each call makes a repository that has received no fix.
     */
    private fun useCase() = FetchCurrentCoordinatesUseCaseImpl(
        LocationRepositoryImpl(tracker, permissions), permissions, LocationPermissionRequester(permissions)
    )

    @Test
    fun asksForLocationOnlyWhenToldAndIsUnavailableWhileDenied() = runBlocking {
        val useCase = useCase()
        // With no permission granted and requestPermission false, the result is Unavailable and no
        // request is made.
        assertEquals(LocationState.Unavailable, useCase.fetchCurrentLocationCoordinates(requestPermission = false))
        assertNull(shadowOf(activity).lastRequestedPermission)

        assertEquals(LocationState.Unavailable, useCase.fetchCurrentLocationCoordinates(requestPermission = true))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(666, request.requestCode)
        // The request asks for fine and coarse location together, in this order.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), request.requestedPermissions.toList())
    }

    @Test
    fun locatesTheUserAtTheMostAccurateFixApproximatelyWithCoarsePermissionOnly() = runBlocking {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val repository = LocationRepositoryImpl(tracker, permissions)
        // Runs the main looper's pending tasks before the fixes are handed in.
        ShadowLooper.idleMainLooper()
        // The fused provider hands the repository's callback a batch of fixes.
        LocationUpdateCallback(repository).onLocationResult(LocationResult.create(listOf(fix(54.97, -1.61, 50f), fix(54.98, -1.62, 12f))))

        val useCase = FetchCurrentCoordinatesUseCaseImpl(repository, permissions, LocationPermissionRequester(permissions))
        // Of the 50 m and 12 m fixes, the smaller radius wins, so the second fix at 54.98, -1.62
        // is chosen; coarse permission alone marks it approximate.
        assertEquals(LocationState.Coordinates(GeoCoordinates(54.98, -1.62), isApproximate = true), useCase.fetchCurrentLocationCoordinates(requestPermission = false))
    }

    /**
     * Builds a Location with the given accuracy radius in metres, as the fused provider would
     * report it.
     */
    private fun fix(latitude: Double, longitude: Double, accuracy: Float) = Location("fused").also {
        it.latitude = latitude; it.longitude = longitude; it.accuracy = accuracy
    }
}
