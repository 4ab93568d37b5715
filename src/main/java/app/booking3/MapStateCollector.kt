/*
 * Applies each BookingUiState to the activity's Google Map. Every emission resets UI settings,
 * style and camera listeners. It then either leaves drawing to an active journey sharing session,
 * or redraws pickup, drop-off, stops, route corridors and the driver marker and, when asked, moves
 * the camera to fit the relevant points. The route segments last drawn are cached on the activity,
 * so an unchanged list is not redrawn. Finally it reapplies map padding.
 */
package app.booking3

import android.location.Location
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import app.map.listeners.CameraIdleListener
import app.map.listeners.CameraMoveStartedListener
import app.map.state.BookingUiState
import geo.GeoCoordinates
import app.network.safeLet
import xm.GenericHolder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Collects [BookingUiState] emissions from [BookingViewModel.uiState]
 * and drives the Google Map directly.
 */
class MapStateCollector(
    private val activity: BookingActivity
) : FlowCollector<BookingUiState> {

    override suspend fun emit(value: BookingUiState) {
        val state = value
        val map = activity.map
        if (map != null) {
            // Listeners are rebuilt on every emission, replacing those set by the previous one.
            val moveStartedHandler = MapMoveStartedReference(activity.viewModel)
            val tapHandler = MapTapHandler(activity)
            map.uiSettings.isMapToolbarEnabled = false
            map.uiSettings.isZoomControlsEnabled = false
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isCompassEnabled = false
            // One holder is shared by the idle and move-started listeners, so both see the same
            // camera-move flag.
            val cameraMoveFlag = GenericHolder<Boolean>(false)
            map.setOnCameraIdleListener(CameraIdleListener(cameraMoveFlag, tapHandler, map))
            map.setOnCameraMoveStartedListener(CameraMoveStartedListener(moveStartedHandler, cameraMoveFlag))
        }
        // Every activity.map call below is skipped while the map is null.
        activity.map?.setMapStyle(
            com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(
                activity, com.ralvirex.taxibooker.lataxis.newcastle.R.raw.maps_style
            )
        )

        activity.map?.isBuildingsEnabled = false
        activity.map?.isMyLocationEnabled = state.mapUiState.myLocationEnabled
        activity.map?.isIndoorEnabled = state.mapUiState.indoorEnabled
        val mapUiState = state.mapUiState
        activity.map?.uiSettings?.setAllGesturesEnabled(mapUiState.gesturesEnabled)
        // Marker clicks reach navigationHolder only when enabled; otherwise a no-op listener
        // replaces it.
        if (mapUiState.markerClicksEnabled) {
            activity.map?.setOnMarkerClickListener(activity.navigationHolder)
        } else {
            activity.map?.setOnMarkerClickListener(NoOpMarkerClickListener())
        }
        val sessionActive = activity.hasActiveSession()
        val nearbyJobMarker = state.nearbyJobMarker
        // With an active session only resetMapState and the nearby job marker run here; the
        // marker, route and camera code below is skipped.
        if (sessionActive) {
            activity.resetMapState(false, false)
            activity.updateNearbyJobMarker(nearbyJobMarker)
        } else {
            val hasMap = if (activity.mapOrNull() != null) 1 else 0
            val driverMarker = state.driverMarker
            val stops = state.stops
            val destinationMarker = state.destinationMarker
            val pickupMarker = state.pickupMarker
            if (hasMap != 0) {
                activity.setPickupPoint(pickupMarker)
                activity.setDropOffPoint(destinationMarker)
                activity.setStops(stops)
                val currentSegments = activity.routeSegments
                val routeSegments = state.routeSegments
                // Segments are compared by equality with the cached list. A new list clears all
                // polygons and is cached, and then each segment is drawn as a corridor from its
                // two end positions.
                if (routeSegments != currentSegments) {
                    activity.clearPolygons()
                    activity.routeSegments = routeSegments
                    for (segment in routeSegments) {
                        // If safeLet yields null for a segment, every polygon drawn so far is
                        // cleared, including those of earlier segments.
                        if (safeLet(
                                segment.first.position,
                                segment.second.position,
                                RouteCorridorPolygonFunction(activity)
                            ) == null
                        ) {
                            activity.clearPolygons()
                        }
                    }
                }
                activity.updateDriverMarker(driverMarker?.coordinates, driverMarker?.heading, driverMarker?.icon)
                activity.updateNearbyJobMarker(nearbyJobMarker)
            } else {
                activity.clearMap()
            }
            val cameraState = state.mapUiState
            if (cameraState.moveCamera) {
                val focusNearbyDriver = state.focusNearbyDriver
                val points: MutableList<GeoCoordinates>
                // Focus mode picks one target at random from the pickup plus each driver within 50
                // km of it, added twice. Example: pickup P with drivers at 1 km and 60 km gives
                // [P, D1, D1], so D1 is chosen two times in three. The camera then frames the
                // target together with the pickup.
                if (focusNearbyDriver) {
                    val pickup = pickupMarker?.coordinates
                    val candidates = ArrayList<GeoCoordinates>()
                    if (pickupMarker != null) {
                        val pickupCoordinates = pickupMarker.coordinates
                        if (pickupCoordinates != null) {
                            candidates.add(pickupCoordinates)
                        }
                    }
                    val nearbyDrivers = state.nearbyDrivers
                    val driverPositions = ArrayList<GeoCoordinates>()
                    for (nearbyDriver in nearbyDrivers) {
                        val position = nearbyDriver.coordinates
                        if (position != null) {
                            driverPositions.add(position)
                        }
                    }
                    val closeDrivers = ArrayList<GeoCoordinates>()
                    for (position in driverPositions) {
                        // Without pickup coordinates no distance exists, so no driver qualifies.
                        val distance: Float? = if (pickup == null) {
                            null
                        } else {
                            // distanceBetween writes the distance in meters into results[0]; 50000
                            // m is 50 km.
                            val results = FloatArray(1)
                            Location.distanceBetween(
                                position.latitude,
                                position.longitude,
                                pickup.latitude,
                                pickup.longitude,
                                results
                            )
                            results[0]
                        }
                        if (distance != null && distance < 50000.0f) {
                            closeDrivers.add(position)
                        }
                    }
                    candidates.addAll(closeDrivers)
                    candidates.addAll(closeDrivers)
                    val target = candidates[(0 until candidates.size).random(
                        Random.Default
                    )]
                    points = mutableListOf(target)
                    if (pickupMarker != null) {
                        val pickupCoordinates = pickupMarker.coordinates
                        if (pickupCoordinates != null) {
                            points.add(pickupCoordinates)
                        }
                    }
                } else {
                    // Otherwise the camera frames every known point; the pickup can appear twice,
                    // from pickupCoordinates and from the pickup marker.
                    points = mutableListOf()
                    val pickupCoordinates = state.pickupCoordinates
                    if (pickupCoordinates != null) {
                        points.add(pickupCoordinates)
                    }
                    pickupMarker?.coordinates?.let { points.add(it) }
                    nearbyJobMarker?.coordinates?.let { points.add(it) }
                    destinationMarker?.coordinates?.let { points.add(it) }
                    if (stops != null) {
                        for (stop in stops) {
                            stop.coordinates?.let { points.add(it) }
                        }
                    }
                    driverMarker?.coordinates?.let { points.add(it) }
                }
                // include adds each point to the one builder, whose bounds are used below.
                val builder =
                    LatLngBounds.Builder()
                val includedBuilders = ArrayList<LatLngBounds.Builder>(points.size)
                for (point in points) {
                    includedBuilders.add(
                        builder.include(
                            LatLng(point.latitude, point.longitude)
                        )
                    )
                }
                if (points.isNotEmpty()) {
                    val size = points.size
                    val slowDuration = 3000
                    if (size > 1) {
                        // With several points the padding is 40% of the screen width, and the
                        // camera moves only if that is under half the height left between the top
                        // offset and the bottom sheet. Example: width 1080 gives 432. Height 2340,
                        // top 200 and sheet 900 give 620, so it animates; a 1600 sheet gives 270
                        // and the camera stays.
                        val heightPixels =
                            activity.resources.displayMetrics.heightPixels
                        val padding =
                            (activity.resources.displayMetrics.widthPixels * 0.4).toInt()
                        if (padding < (heightPixels - activity.getTopOffset() - activity.getBottomSheetHeight()) / 2) {
                            // Padding is set first so that newLatLngBounds fits the bounds into
                            // the area between the top offset and the bottom sheet.
                            activity.map?.setPadding(
                                0,
                                activity.getTopOffset(),
                                0,
                                activity.getBottomSheetHeight()
                            )
                            // The animation takes 500 ms, or 3000 ms when focusing a nearby
                            // driver.
                            activity.map?.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    builder.build(),
                                    padding
                                ),
                                if (!focusNearbyDriver) 500 else slowDuration,
                                null
                            )
                        }
                    } else {
                        activity.map?.setPadding(
                            0,
                            activity.getTopOffset(),
                            0,
                            activity.getBottomSheetHeight()
                        )
                        // A single point is centered, keeping the current zoom unless resetZoom
                        // asks for the default zoom resource.
                        val point = points[0]
                        val cameraBuilder =
                            CameraPosition.Builder().target(
                                LatLng(point.latitude, point.longitude)
                            )
                        if (cameraState.resetZoom) {
                            cameraBuilder.zoom(activity.resources.getInteger(
                                com.ralvirex.taxibooker.lataxis.newcastle.R.integer.default_map_zoom
                            ).toFloat())
                        } else {
                            activity.map?.cameraPosition?.let {
                                cameraBuilder.zoom(
                                    it.zoom
                                )
                            }
                        }
                        val position = cameraBuilder.build()
                        activity.map?.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                position
                            ),
                            if (!focusNearbyDriver) 500 else slowDuration,
                            null
                        )
                    }
                }
            }
        }
        // Start the journey sharing session, or hide the sessions once none is expected.
        val sessionInfo = state.sessionInfo
        // mapSetupCoroutine receives the whole state and runs in the activity's lifecycle scope.
        if (sessionInfo != null && !activity.hasActiveSession()) {
            activity.lifecycleScope.launch { mapSetupCoroutine(activity, state) }
        }
        // Hiding also clears the map with true; without a consumer controller nothing is hidden.
        if (sessionInfo == null && activity.hasActiveSession()) {
            val controller = activity.consumerController
            if (controller != null) {
                controller.hideAllSessions()
                activity.clearMap(true)
            }
        }
        activity.updateAnchorMargin()
        // Padding is reapplied on every path, including the active-session path that skipped the
        // camera code.
        activity.map?.setPadding(0, activity.getTopOffset(), 0, activity.getBottomSheetHeight())
    }
}
