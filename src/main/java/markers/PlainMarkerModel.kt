package markers

import geo.GeoCoordinates

/** A numbered stop on the map. */
data class PlainMarkerModel(override val coordinates: GeoCoordinates?, val number: Int) : MapPoint
