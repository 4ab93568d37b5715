/*
 * Animates a marker to a new position, moving it along a great circle while turning it toward its
 * heading. Movement and rotation run together in one AnimatorSet, which is tracked per marker so
 * that a new call cancels the running one.
 */
package app.map.driver

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

private val animations = mutableMapOf<Marker, AnimatorSet>()

fun animateTo(marker: Marker, destination: LatLng, duration: Long) {
    animations[marker]?.cancel()
    // Starting from the marker's current position lets an interrupted animation carry on from
    // wherever the marker stopped.
    val startingPosition = marker.position
    val initialRotationInDegree = marker.rotation

    val lat1 = Math.toRadians(startingPosition.latitude)
    val long1 = Math.toRadians(startingPosition.longitude)
    val lat2 = Math.toRadians(destination.latitude)
    val long2 = Math.toRadians(destination.longitude)
    val dLon = long2 - long1
    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    // Initial bearing from the start to the destination. Negative atan2 results are shifted into
    // the range 0 to 360, so -90 becomes 270.
    val initialRotationPlusEast = (Math.toDegrees(atan2(y, x)).toFloat() + 360) % 360

    val movementAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // Movement takes one second less than the requested duration, so a 3000 ms call moves for
        // 2000 ms. Durations under 1000 ms give a negative value, which ValueAnimator rejects.
        setDuration(duration - 1000)
        addUpdateListener(GreatCircleMoveListener(marker, startingPosition, destination))
    }
    val rotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        setDuration(1000)
        addUpdateListener(MarkerRotationListener(marker, initialRotationInDegree, initialRotationPlusEast))
    }
    val animationsSet = AnimatorSet().apply { playTogether(movementAnimator, rotationAnimator) }
    animations[marker] = animationsSet
    animationsSet.start()
    animationsSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            animations.remove(marker)
            animationsSet.removeAllListeners()
        }
        override fun onAnimationCancel(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
    })
}
