/*
 * Builds driver marker options from the coordinates, heading and label, adds the marker to the
 * activity's map, then tags it and records it in the overlay marker list.
 */
package app.booking3

import app.map.state.MapMarkerInfo
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import geo.GeoCoordinates

internal suspend fun driverMarkerCoroutine(activity: BookingActivity, geoCoordinates: GeoCoordinates, mapMarkerInfo: MapMarkerInfo) {
    val markerOptions = activity.driverMarkerOptionsFactory.value.createDriverMapMarkerOptions(
        activity,
        geoCoordinates,
        mapMarkerInfo.heading,
        mapMarkerInfo.label,
    )
    // No marker is added when the factory returns null or the map is not yet available.
    val marker = markerOptions?.let { options ->
        activity.map?.addMarker(options)
    }
    marker?.apply {
        tag = mapMarkerInfo.markerTag()
        activity.mapOverlays.markers.add(this)
    }
}
