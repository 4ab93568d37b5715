/*
 * Turns a marker from a start rotation to an end rotation the shorter way round as an animation
 * advances.
 */
package app.map.driver

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.Marker

class MarkerRotationListener(private val marker: Marker, private val startRotation: Float, private val endRotation: Float) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val fraction = animation.animatedFraction
    val normalizeEnd = (endRotation - startRotation + 360) % 360
    // Start 350 and end 10 give +20. Start 10 and end 350 give 340, which becomes −20.
    val shortestRotation = if (normalizeEnd > 180) normalizeEnd - 360 else normalizeEnd
    marker.rotation = (startRotation + shortestRotation * fraction + 360) % 360
  }
}
