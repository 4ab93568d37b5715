/*
 * Draws four growing, fading circles behind centered content to make a repeating ripple. Each
 * circle has its own Animatable that runs from 0 to 1 over four seconds and then restarts. Start
 * times are staggered by one second, so the rings stay evenly spaced. Reading the values during
 * composition recomposes each frame with the new scale and alpha.
 */
package app.ui

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.animation.core.Animatable
import app.theme.LocalAppColorScheme
import kotlinx.coroutines.delay

@Composable
fun WaveAnimation(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Each remember keeps its own instance across recompositions, so the LaunchedEffect keys stay
    // stable and the animations are not relaunched.
    val scales = listOf(
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
        remember { Animatable(0f) },
    )

    val animationSpec = infiniteRepeatable<Float>(
        animation = tween(4000, easing = FastOutLinearInEasing),
        repeatMode = RepeatMode.Restart,
    )
    // Each ring starts one second after the previous one.
    scales.forEachIndexed { index, animatable ->
        LaunchedEffect(animatable) {
            // With a delay of index times 1000 ms, the rings start at 0, 1, 2 and 3 seconds.
            delay(index * 1000L)
            animatable.animateTo(1f, animationSpec)
        }
    }
    val values = scales.map { it.value }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        values.forEach { scaleValue ->
            Box(
                modifier
                    .align(Alignment.Center)
                    .graphicsLayer {
                        // The scale grows from 1x to 2x while the alpha falls from 1 to 0; at 0.5,
                        // a ring is 1.5x size and half transparent.
                        scaleX = scaleValue + 1
                        scaleY = scaleValue + 1
                        alpha = 1 - scaleValue
                    }) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = LocalAppColorScheme.current.colorSlot04,
                            shape = CircleShape
                        )
                )
            }
        }

        // The content is drawn after the rings, so it sits on top of them.
        Box(
            modifier = modifier
                .align(
                    Alignment.Center
                )
        ) {
            content()
        }
    }
}
