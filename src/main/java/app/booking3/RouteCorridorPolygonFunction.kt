/*
 * Draws a curved line between pickup and destination as a polygon on the activity's map. The
 * polygon is added to the map overlay circles. The curve is an arc of a circle through both
 * points, traced as 500 points and then retraced backwards. This closes the shape with no area, so
 * only its 3dp stroke shows. It returns null when there is no map, otherwise the result of adding
 * the polygon to circles.
 */
package app.booking3

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import geo.GeoCoordinates
import resources.StringResources

class RouteCorridorPolygonFunction(private val activity: BookingActivity) : (GeoCoordinates, GeoCoordinates) -> Boolean? {
    override fun invoke(pickupPosition: GeoCoordinates, destinationPosition: GeoCoordinates): Boolean? {
        val map = activity.map ?: return null

        val circles = activity.mapOverlays.circles

        val pickup = LatLng(pickupPosition.latitude, pickupPosition.longitude)
        val destination = LatLng(destinationPosition.latitude, destinationPosition.longitude)

        val primary = ConfigHolder.color(StringResources.themeColor(activity, com.google.android.material.R.attr.colorPrimary))
        val onSurface = ConfigHolder.color(StringResources.themeColor(activity, com.google.android.material.R.attr.colorOnSurface))
        val surface = ConfigHolder.color(StringResources.themeColor(activity, com.google.android.material.R.attr.colorSurface))


        // Uses the theme's primary colour unless it fails the contrast check against surface, in
        // which case onSurface is used.
        val strokeColor = ConfigHolder.toArgb(if (!StringResources.contrasts(primary, surface)) onSurface else primary)

        val bearing: Double
        val colorRatio = 0.3
        val clc = 0.09

        val distance: Double
        val heightAdjustment: Double
        val cpr: Double
        val er: LatLng

        // A negative bearing is replaced by the reverse bearing measured from the destination. The
        // perpendicular offset below is then taken from that reversed direction.
        var cBearing = GeoMath.bearing(pickup, destination)
        if (cBearing < 0.0) {
            cBearing = GeoMath.bearing(destination, pickup)
            bearing = cBearing
            cpr = GeoMath.distance(destination, pickup)
            er = GeoMath.destination(destination, cpr * 0.5, cBearing)
        } else {
            bearing = cBearing
            cpr = GeoMath.distance(pickup, destination)
            er = GeoMath.destination(pickup, cpr * 0.5, bearing)
        }

        // For a chord of 1000, the radius is 1.09*500/0.6 ≈ 908.3 and the centre offset is
        // 0.91*500/0.6 ≈ 758.3. Since 758.3² + 500² ≈ 908.3², the circle meets both endpoints on a
        // flat approximation, and the arc spans about 67°.
        distance = (1.0 + clc) * cpr * 0.5 / (2 * colorRatio)
        heightAdjustment = (1.0 - clc) * cpr * 0.5 / (2 * colorRatio)
        val cc = GeoMath.destination(er, heightAdjustment, bearing + 90.0)

        val startBearing = GeoMath.bearing(cc, pickup)
        val endBearing = GeoMath.bearing(cc, destination)

        val steps = 500

        val spacing = (endBearing - startBearing) / steps

        val poly = PolygonOptions()

        val middleDots = ArrayList<LatLng>()

        // Gives 500 points. The last one sits one step short of the destination bearing.
        for (i in 0 until steps) {
            val dot = GeoMath.destination(cc, distance, startBearing + i * spacing)
            poly.add(dot)
            middleDots.add(dot)
        }
        
        // Walks back from index 499 to 1, so the outline returns along the same arc to its first
        // point. That makes 999 vertices in total.
        for ( i in middleDots.lastIndex downTo 1) {
            val point = middleDots[i]
            poly.add(point)
        }

        poly.strokeColor(strokeColor)
        poly.strokeWidth(StringResources.dpToPx(3).toFloat())

        val polygon = map.addPolygon(poly)
        middleDots.clear()
        return circles.add(polygon)
    }
}
