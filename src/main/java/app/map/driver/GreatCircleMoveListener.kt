/*
 * Moves a marker along the great circle from a start point to a destination as a ValueAnimator
 * advances. On each update it works out the angular distance between the points and interpolates
 * spherically by the animated fraction.
 */
package app.map.driver

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GreatCircleMoveListener(private val marker: Marker, private val startingPosition: LatLng, private val destination: LatLng) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val fraction = animation.animatedFraction
    val lat1 = Math.toRadians(startingPosition.latitude)
    val long1 = Math.toRadians(startingPosition.longitude)
    val lat2 = Math.toRadians(destination.latitude)
    val long2 = Math.toRadians(destination.longitude)
    val cosLat1 = cos(lat1)
    val cosLat2 = cos(lat2)

    // Computing Distance
    val a = sin((lat1 - lat2) / 2) * sin((lat1 - lat2) / 2) + cosLat1 * cosLat2 * sin((long1 - long2) / 2) * sin((long1 - long2) / 2)
    // Haversine formula: d is the central angle in radians between the two points.
    val d = 2 * asin(sqrt(a))
    // sin(d) is also near zero for nearly antipodal points, so those points take the linear path
    // too.
    if (sin(d) < .000001) {
      // Too close for spherical interpolation: move linearly between the two positions
      marker.position = LatLng(
          startingPosition.latitude + (destination.latitude - startingPosition.latitude) * fraction,
          startingPosition.longitude + (destination.longitude - startingPosition.longitude) * fraction)
      return
    }
    // Spherical interpolation weights: fraction 0 gives A=1 and B=0, which is the start; fraction
    // 1 gives the destination; fraction 0.5 gives equal weights, which is the great-circle
    // midpoint.
    val A = sin((1 - fraction) * d) / sin(d)
    val B = sin(fraction * d) / sin(d)
    val x = A * cosLat1 * cos(long1) + B * cosLat2 * cos(long2)
    val y = A * cosLat1 * sin(long1) + B * cosLat2 * sin(long2)
    val z = A * sin(lat1) + B * sin(lat2)
    // Turns the blended 3D unit vector back into latitude and longitude in degrees.
    val latitude = Math.toDegrees(atan2(z, sqrt(x * x + y * y)))
    val longitude = Math.toDegrees(atan2(y, x))
    marker.position = LatLng(latitude, longitude)
  }
}
