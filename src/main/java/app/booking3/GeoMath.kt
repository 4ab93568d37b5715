package app.booking3

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil

/** Bearings (degrees from north, -180 to 180), distances (metres) and offsets on the earth. */
object GeoMath {
    fun bearing(from: LatLng, to: LatLng): Double = SphericalUtil.computeHeading(from, to)

    fun distance(from: LatLng, to: LatLng): Double = SphericalUtil.computeDistanceBetween(from, to)

    fun destination(from: LatLng, distance: Double, bearing: Double): LatLng = SphericalUtil.computeOffset(from, distance, bearing)
}
