/*
 * Reconciles the activity's overlay markers with a one-shot list of marker infos, matched by
 * markerTag. Markers whose tag is absent are removed first. Then each info with coordinates either
 * moves its matching marker or launches driverMarkerCoroutine in the activity's lifecycle scope to
 * add one. An event that was already handled yields null and changes nothing.
 */
package app.booking3

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import app.map.driver.animateTo
import app.map.state.MapMarkerInfo
import app.network.Event
import kotlinx.coroutines.launch

/**
 * Syncs the driver markers on the map with the latest list: markers whose tag
 * is gone are removed, known ones are animated and missing ones are added.
 */
class BookingMarkersUpdater(
    private val activity: BookingActivity
) : (Event<List<MapMarkerInfo>>) -> Unit {

    override fun invoke(event: Event<List<MapMarkerInfo>>) {
        val markerInfos = event.getContentIfNotHandled()
        if (markerInfos != null) {
            val tags: List<Any?> = markerInfos.map { it.markerTag() }.toMutableList()
            val overlays = activity.mapOverlays
            val existing = overlays.markers
            val stale = existing.filter { !tags.contains(it.tag) }
            for (marker in stale) {
                marker.remove()
            }
            for (markerInfo in markerInfos) {
                val coordinates = markerInfo.coordinates
                // Infos without coordinates still count in tags, so their markers are kept but
                // left where they are.
                if (coordinates != null) {
                    val marker = overlays.markers.firstOrNull { it.tag == markerInfo.markerTag() }
                    if (marker != null) {
                        animateTo(marker, LatLng(coordinates.latitude, coordinates.longitude), 10000L)
                    } else {
                        activity.lifecycleScope.launch {
                            driverMarkerCoroutine(activity, coordinates, markerInfo)
                        }
                    }
                }
            }
        }
    }
}
