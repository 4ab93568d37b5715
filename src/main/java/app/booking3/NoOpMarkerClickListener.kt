package app.booking3

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal class NoOpMarkerClickListener : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(marker: Marker) = true // consume the click so the default marker behaviour does not run
}
