package com.belronex.passengerapp.presentation.screens.bookingactivity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.booking3.BackStackListener
import app.booking3.BookingMarkersUpdater
import app.booking3.BookingResultObserver
import app.booking3.BookingViewModel
import app.booking3.BottomSheetCollapseObserver
import app.booking3.FunctionObserver
import app.booking3.MapLoadedHandler
import app.booking3.MapMarkerClickListener
import app.booking3.MapMarkers
import app.booking3.MapSnapshotView
import app.booking3.SetupLiveDataObserversJob
import app.booking3.setupLiveDataObservers
import app.booking3.showSessionOnMapCoroutine
import app.intent.ActionHandler
import app.map.state.BookingUiState as MapState
import app.map.driver.DriverMapMarkerOptions
import app.map.marker.anchorForDirection
import app.map.state.RoutePoint
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import android.widget.ImageButton
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.belronex.passengerapp.presentation.screens.menu.MenuBaseActivity
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerMapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ralvirex.taxibooker.lataxis.newcastle.R
import geo.GeoCoordinates
import kotlinx.coroutines.launch
import markers.MapPoint
import markers.MapRoute
import markers.PlainMarkerModel
import presentation.BookingUiState

/**
 * The home screen: the map, and over it the bottom sheet whose nav host shows the booking steps.
 */
class BookingActivity : MenuBaseActivity<BookingViewModel>(BookingViewModel::class.java) {

    /** The views of the screen's layout that the booking classes use. */
    class Binding(root: View) {
        val consumerMapView: ConsumerMapView = root.findViewById<ConsumerMapView>(R.id.consumer_map_view)!!
        val bottomSheetContainer: ViewGroup = root.findViewById<ViewGroup>(R.id.bottom_sheet_container)!!
        val pickupHeader: View = root.findViewById<View>(R.id.pickup_header)!!
    }

    lateinit var binding: Binding
    /** Where the view model's actions go (UiAction.ElnoVia: the ride tracking), set by the composition root. */
    var actionHandler: ActionHandler? = null
    lateinit var bottomSheetBehaviour: BottomSheetBehavior<View>

    /** The map once it is ready, and the controller of its journey sessions. */
    var map: ConsumerGoogleMap? = null
        set(value) {
            val first = field == null && value != null
            field = value
            // The booking's map state is drawn from when there is a map to draw it on.
            if (first) lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { SetupLiveDataObserversJob(this@BookingActivity).run() } }
        }
    var consumerController: ConsumerController? = null
    val consumerSdkController: ConsumerController? get() = consumerController

    /** What is drawn on the map, the corridors' segments, and the last point the user's drag looked up. */
    val mapOverlays = MapMarkers()
    var routeSegments: List<Pair<RoutePoint, RoutePoint>> = emptyList()
    var lastLocation: LatLng? = null
    var pendingMarkerOptions: MarkerOptions? = null
    /** Makes the vehicles' marker options (their car icon, or the vehicle's image), once one is drawn. */
    val driverMarkerOptionsFactory = lazy { DriverMapMarkerOptions(this) }
    val navigationHolder: GoogleMap.OnMarkerClickListener = MapMarkerClickListener()
    private var pickupPoint: MapRoute? = null
    private var dropOffPoint: MapRoute? = null
    private var nearbyJobPoint: MapRoute? = null
    private var stops: List<PlainMarkerModel>? = null
    private var sessionShown = false

    /** The booking step that the sheet's nav host shows. */
    val currentFragment: BaseFragment<*>?
        get() = navHost?.childFragmentManager?.primaryNavigationFragment as? BaseFragment<*>
    private val navHost get() = supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)

    /** An activity's result for a screen of the sheet (the payment provider's authorization of a booking) goes to those screens. */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        navHost?.childFragmentManager?.fragments?.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu wraps the screen's views, so they are set as a view (MenuBaseActivity).
        val root = layoutInflater.inflate(R.layout.activity_booking, null)
        setContentView(root)
        binding = Binding(root)
        // The menu button: the menu's banner, whose close action opens the menu.
        val menuButton = root.findViewById<ImageButton>(R.id.menu_button)!!
        menuViewModel.accessibilityLiveData.observe(this) { banner ->
            menuButton.contentDescription = banner.content.title
            menuButton.setOnClickListener { banner.closeButtonAction?.invoke() }
        }
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.bottomSheetContainer)
        // The sheet's booking steps, from the pickup sheet; a recreated host keeps its own.
        if (savedInstanceState == null) (navHost as NavHostFragment).navController.setGraph(R.navigation.nav_graph_booking)
        navHost?.childFragmentManager?.addOnBackStackChangedListener(BackStackListener(this))
        viewModel.mapLoadEvent.observe(this, FunctionObserver(MapLoadedHandler(this).unchecked()))
        viewModel.resetEvents.observe(this, FunctionObserver(BookingResultObserver(this).unchecked()))
        viewModel.resetEvents.observe(this, FunctionObserver(BottomSheetCollapseObserver(this).unchecked()))
        viewModel.nearbyVehicles.observe(this, FunctionObserver(BookingMarkersUpdater(this).unchecked()))
        viewModel.paddingEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let { map?.setPadding(0, getTopOffset(), 0, getBottomSheetHeight()) }
        }
        lifecycleScope.launch { setupLiveDataObservers() }
        lifecycleScope.launch {
            for (action in viewModel.uiActions) actionHandler?.handleAction(action)
        }
    }

    /** Shows the booking step in the sheet as the state says; null (a reset) collapses it. */
    fun updateBottomSheet(state: BookingUiState?) {
        bottomSheetBehaviour.isHideable = state == BookingUiState.HIDDEN
        bottomSheetBehaviour.state = when (state) {
            BookingUiState.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            BookingUiState.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
            BookingUiState.WRAP, null -> BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    fun mapOrNull(): ConsumerGoogleMap? = map

    /** Draws the pickup, destination and nearby job markers; an unchanged marker stays as it is. */
    fun setPickupPoint(marker: MapRoute?) {
        if (marker == pickupPoint) return
        pickupPoint = marker
        mapOverlays.pickupMarker?.remove()
        mapOverlays.pickupMarker = null
        draw(marker, { pickupPoint == marker }) { mapOverlays.pickupMarker = it }
    }

    fun setDropOffPoint(marker: MapRoute?) {
        if (marker == dropOffPoint) return
        dropOffPoint = marker
        mapOverlays.destinationMarker?.remove()
        mapOverlays.destinationMarker = null
        draw(marker, { dropOffPoint == marker }) { mapOverlays.destinationMarker = it }
    }

    fun updateNearbyJobMarker(marker: MapRoute?) {
        if (marker == nearbyJobPoint) return
        nearbyJobPoint = marker
        mapOverlays.currentLocationMarker?.remove()
        mapOverlays.currentLocationMarker = null
        draw(marker, { nearbyJobPoint == marker }) { mapOverlays.currentLocationMarker = it }
    }

    /** The numbered stops drawn on the map; without a list, the ones set before are drawn again. */
    fun setStops(stops: List<PlainMarkerModel>? = this.stops) {
        mapOverlays.pins.forEach(Marker::remove)
        mapOverlays.pins.clear()
        this.stops = stops
        stops?.forEach { stop -> draw(stop, { this.stops === stops }) { it?.let(mapOverlays.pins::add) } }
    }

    /** The driver's car, turned to its heading; no coordinates take it off the map. */
    fun updateDriverMarker(coordinates: GeoCoordinates?, heading: Float?, icon: Int?) {
        mapOverlays.driverMarker?.remove()
        mapOverlays.driverMarker = coordinates?.let {
            map?.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).rotation(heading ?: 0f).flat(true).anchor(0.5f, 0.5f)
                .also { options -> if (icon != null) options.icon(BitmapDescriptorFactory.fromResource(icon)) })
        }
    }

    /**
     * Adds a point's marker once its Compose content (MapSnapshotView) is drawn into a bitmap, if
     * the point is still the one to show then; an address marker's pin sits on the point.
     */
    private fun draw(point: MapPoint?, stillShown: () -> Boolean, added: (Marker?) -> Unit) {
        val coordinates = point?.coordinates ?: return
        val root = findViewById<ViewGroup>(android.R.id.content)!!
        lateinit var snapshot: MapSnapshotView
        // The snapshot leaves the screen once drawn, or once it is found no longer wanted.
        val wanted = { stillShown().also { if (!it) root.post { root.removeView(snapshot) } } }
        snapshot = MapSnapshotView(this, point, wanted) { bitmap ->
            root.post { root.removeView(snapshot) }
            val (anchorU, anchorV) = if (point is MapRoute) anchorForDirection(point.direction) else 0.5f to 0.5f
            val options = MarkerOptions().position(LatLng(coordinates.latitude, coordinates.longitude))
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(anchorU, anchorV)
            if (point is MapRoute) options.title(point.address)
            added(map?.addMarker(options)?.apply { tag = point })
        }
        root.addView(snapshot)
    }

    fun clearPolygons() {
        mapOverlays.circles.forEach { it.remove() }
        mapOverlays.circles.clear()
        routeSegments = emptyList()
    }

    /** Forgets what is drawn and clears the map; with clearSessions, the journey session shown too. */
    fun clearMap(clearSessions: Boolean = false) {
        if (clearSessions) sessionShown = false
        pickupPoint = null
        dropOffPoint = null
        nearbyJobPoint = null
        mapOverlays.pickupMarker = null
        mapOverlays.destinationMarker = null
        mapOverlays.currentLocationMarker = null
        mapOverlays.driverMarker = null
        mapOverlays.pins.clear()
        mapOverlays.markers.clear()
        mapOverlays.circles.clear()
        routeSegments = emptyList()
        map?.clear()
    }

    /** Takes the booking's markers and corridors off the map (clearPickerUi), and the driver's car (clearDriver). */
    fun resetMapState(clearPickerUi: Boolean, clearDriver: Boolean = true) {
        if (clearPickerUi) {
            setPickupPoint(null)
            setDropOffPoint(null)
            updateNearbyJobMarker(null)
            setStops(null)
            clearPolygons()
        }
        if (clearDriver) updateDriverMarker(null, null, null)
    }

    fun hasActiveSession(): Boolean = sessionShown

    /** The part of the map's top under the status bar. */
    fun getTopOffset(): Int =
        ViewCompat.getRootWindowInsets(binding.consumerMapView)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0

    /** The part of the map's bottom that the sheet covers. */
    fun getBottomSheetHeight(): Int = (binding.consumerMapView.height - binding.bottomSheetContainer.top).coerceAtLeast(0)

    /** Views anchored above the sheet follow its height; this layout has none besides the map's padding. */
    fun updateAnchorMargin() = Unit

    companion object {
        fun viewModelFor(activity: BookingActivity): BookingViewModel = activity.viewModel

        @JvmName("viewModelOf")
        fun BookingActivity.viewModelFor(): BookingViewModel = viewModel

        /** Shows the state's journey sharing session on the map, when it has one and the map a controller. */
        fun showGoogleFleetSessionOnMap(activity: BookingActivity, state: MapState) {
            if (showSessionOnMapCoroutine(activity, state) != null && activity.consumerSdkController != null) {
                activity.sessionShown = true
            }
        }

        @Suppress("UNCHECKED_CAST")
        private fun <T> ((T) -> Unit).unchecked() = this as (Any?) -> Unit
    }
}
