package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.theme.AppDimens

/**
 * Circular progress indicator tinted with a theme color.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colors
    // Size and stroke width come from fixed dimensions, so the caller's modifier cannot shrink the
    // indicator below them.
    CircularProgressIndicator(
        modifier = modifier.size(AppDimens.dimen67),
        color = colors.primary,
        strokeWidth = AppDimens.dimen28,
    )
}

/**
 * Dot loading animation centered in a padded, full-width box.
 */
@Composable
fun Banner(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.primary,
) {
    // Fills the width so the dots stay centered horizontally, whatever width the parent measures.
    Box(
        modifier = modifier.fillMaxWidth().padding(AppDimens.dimen61),
        contentAlignment = Alignment.Center
    ) {
        // Uses smaller dots than the default 24f, with the default timing and minimum alpha.
        LoadingAnimation(
            color = color,
            dotSize = 16f
        )
    }
}

/**
 * A whole screen waiting for its content: the progress indicator in its middle.
 */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}
