package markers

import geo.GeoCoordinates

/** A point that the map marks. */
interface MapPoint {
    val coordinates: GeoCoordinates?
}
