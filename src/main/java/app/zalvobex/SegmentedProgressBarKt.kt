package app.zalvobex

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A linear progress bar animated according to [progress]: a value between 0 and 1 repeatedly
 * fills the bar and fades it out, 1 fills the bar, any other value fades it out.
 *
 * @param modifier
 * @param progress state of the segment, where 1 = filled and 0 = empty
 * @param strokeCap cap of the indicator stroke
 */
@Composable
fun AnimatedProgressBar(
    modifier: Modifier = Modifier,
    progress: Float = 0.5f,
    strokeCap: StrokeCap = StrokeCap.Round,
) {
    var progressFloat by remember { mutableStateOf(0f) }
    var packageProgressBackground by remember { mutableStateOf(0f) }

    // Restarts whenever progress changes, cancelling the running loop at its next delay.
    LaunchedEffect(progress) {
        if (progress > 0f && progress < 1f) {
            progressFloat = 0f
            packageProgressBackground = 1f
        }
        // Intermediate state: fill the bar, then fade it out, over and over
        while (progress > 0f && progress < 1f) {
            packageProgressBackground = 1f
            // Each fill takes about 101 steps of 5 ms, roughly half a second, and the fade takes
            // the same.
            for (step in 0..100) {
                progressFloat = step / 100f
                delay(5)
            }
            for (step in 100 downTo 0) {
                packageProgressBackground = step / 100f
                delay(5)
            }
        }
        if (progress == 1f) {
            // Resumes from the current fill, e.g. 0.37 counts from step 37 to 100 at 1 ms per
            // step.
            for (step in (progressFloat * 100).toInt()..100) {
                progressFloat = step / 100f
                delay(1)
            }
            // Sets exact end values in case float steps stopped short.
            progressFloat = 1f
            packageProgressBackground = 1f
        } else {
            // Fades the bar colour from its current alpha down to 0, leaving the fill level where
            // it is.
            for (step in (packageProgressBackground * 100).toInt() downTo 0) {
                packageProgressBackground = step / 100f
                delay(1)
            }
        }
    }

    // The bar alpha comes from packageProgressBackground, so alpha 0 hides the bar even when it is
    // filled.
    return LinearProgressIndicator(
        progress = progressFloat,
        modifier = modifier,
        color = MaterialTheme.colors.primary.copy(alpha = packageProgressBackground),
        strokeCap = strokeCap,
    )

}

@Composable
fun SegmentedProgressBar(
    modifier: Modifier = Modifier,
    count: Int = 4,
    selectedIndex: Int = 0,
) {
    val padding = 5.dp
    Row(modifier = modifier) {
        // Segments before selectedIndex are full, the selected one animates, and later ones stay
        // empty.
        repeat(count) { index ->
            val progress = when {
                index < selectedIndex -> 1f  // Completed
                index > selectedIndex -> 0f  // Not started
                else -> 0.5f                 // In progress
            }
            AnimatedProgressBar(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp),
                progress = progress,
                strokeCap = StrokeCap.Round,
            )
            // Add spacing between segments except after the last one
            if (index < count - 1) {
                // Spacers go only between segments, so count segments get count minus 1 gaps.
                Spacer(modifier = Modifier.width(padding))
            }
        }
    }
}
