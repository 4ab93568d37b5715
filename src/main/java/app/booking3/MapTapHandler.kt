/*
 * Handles a map tap. If the point is within about a metre of the last handled location, it does
 * nothing. Otherwise it asks the view model for location info on the point, as a non-pickup,
 * non-live update that does not preserve the camera, and then stores the point as the last
 * location.
 */
package app.booking3

import com.google.android.gms.maps.model.LatLng
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import kotlin.math.abs

class MapTapHandler(
    private val activity: BookingActivity,
) : (Double, Double) -> Unit {
    override fun invoke(lat: Double, lng: Double) {
        val currentPoint = LatLng(lat, lng)
        if (activity.lastLocation.isClose(currentPoint)) return
        activity.viewModel.fetchLocationInfoForCoordinates(lat, lng, forPickup = false, preserveMapCamera = false, isLiveLocationUpdate = false)
        // This is updated only after a fetch is requested, so ignored taps keep the old reference
        // point.
        activity.lastLocation = currentPoint
    }

    companion object {
        /** ~1 m in degrees */
        private const val MAP_LOCATION_CLOSE_ENOUGH = 0.00001

        /**
         * This is false when there is no previous location, so the first tap always proceeds. Both
         * axes must differ by under 0.00001 degrees: last (10.0, 20.0) and tap (10.000005, 20.0)
         * gives 0.000005 and 0, so the tap is ignored.
         */
        private fun LatLng?.isClose(other: LatLng): Boolean =
            this != null &&
                abs(latitude - other.latitude) < MAP_LOCATION_CLOSE_ENOUGH &&
                abs(longitude - other.longitude) < MAP_LOCATION_CLOSE_ENOUGH
    }
}
