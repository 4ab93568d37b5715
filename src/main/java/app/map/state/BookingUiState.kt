package app.map.state

import geo.GeoCoordinates
import markers.MapRoute
import markers.PlainMarkerModel

/**
 * What the home screen's map shows for the booking: the pickup, destination, nearby job and
 * numbered stops' markers, the route corridors between points, the driver and the nearby drivers,
 * and the journey sharing session, if any, that the map follows instead.
 */
data class BookingUiState(
    val mapUiState: MapUiState = MapUiState(),
    val pickupCoordinates: GeoCoordinates? = null,
    val pickupMarker: MapRoute? = null,
    val destinationMarker: MapRoute? = null,
    val nearbyJobMarker: MapRoute? = null,
    val stops: List<PlainMarkerModel>? = null,
    val routeSegments: List<Pair<RoutePoint, RoutePoint>> = emptyList(),
    val driverMarker: MapMarkerInfo? = null,
    val focusNearbyDriver: Boolean = false,
    val nearbyDrivers: List<MapMarkerInfo> = emptyList(),
    val sessionInfo: SessionInfo? = null
)

/** One end of a route corridor. */
data class RoutePoint(val position: GeoCoordinates?)
