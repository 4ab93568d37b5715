/*
 * Builds driver marker options at the pickup position through the activity's factory and keeps
 * them as pending options. When the map accepts them, the new marker becomes the single stored
 * driver marker.
 */
package app.booking3

import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import geo.GeoCoordinates

suspend fun createNewDriverMarkerCoroutine(activity: BookingActivity, pickupPosition: GeoCoordinates, bearing: Float?, markerTitle: String?) {
    activity.pendingMarkerOptions = activity.driverMarkerOptionsFactory.value.createDriverMapMarkerOptions(activity, pickupPosition, bearing, markerTitle)
    // If the factory gives null, the map is not ready or addMarker returns null, the old driver
    // marker stays on the map.
    activity.pendingMarkerOptions?.let { options ->
        activity.map?.addMarker(options)?.let { marker ->
            // Replace the previous driver marker with the new one
            activity.mapOverlays.driverMarker?.remove()
            activity.mapOverlays.driverMarker = marker
        }
    }
}
