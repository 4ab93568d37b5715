package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Makes the modifier clickable without a visual indication
val ShimmerModifier: @Composable Modifier.() -> Modifier = {
    clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = {})
}
