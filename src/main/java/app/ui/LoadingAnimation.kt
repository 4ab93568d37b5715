/*
 * Draws three circular dots whose opacity pulses in a staggered wave. Each dot keeps a remembered
 * Animatable for its alpha. One coroutine per dot waits its offset, then fades that alpha between
 * minAlpha and 1 and back, forever. Reading these values while composing redraws the row every
 * frame.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlinx.coroutines.delay

/**
 * Three animated dots loading indicator.
 * 
 * Displays three dots that pulse in sequence with staggered timing.
 * Each dot animates with an endlessly repeating alpha fade between minAlpha and 1f.
 */
@Composable
fun LoadingAnimation(
    color: Color = AppColors.dotColor,
    dotSize: Float = 24f,
    durationMillis: Int = 400,
    minAlpha: Float = 0.3f
) {
    // Alphas start at minAlpha and are remembered without keys, so a later change to minAlpha does
    // not reset them.
    val alphaAnimations = listOf(
        remember { Animatable(minAlpha) },
        remember { Animatable(minAlpha) },
        remember { Animatable(minAlpha) }
    )

    alphaAnimations.forEachIndexed { index, animatable ->
        LaunchedEffect(Unit) {
            // With the default 400 ms the step is 400 / 3 = 133 ms after integer division, so the
            // dots start at 0, 133 and 266 ms; the Unit key keeps new arguments from restarting
            // this.
            val delay = (durationMillis / alphaAnimations.size).toLong() * index
            delay(delay)
            animatable.animateTo(
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = durationMillis),
                    repeatMode = RepeatMode.Reverse
                )
            )
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        alphaAnimations.forEachIndexed { index, animatable ->
            if (index != 0) {
                // Gaps go only between dots, which gives two 6 dp spacers.
                Spacer(modifier = Modifier.width(6.dp))
            }
            Box(
                modifier = Modifier
                    .size(dotSize.dp)
                    .clip(CircleShape)
                    .background(
                        color = color.copy(alpha = animatable.value)
                    )
            )
        }
    }
}
