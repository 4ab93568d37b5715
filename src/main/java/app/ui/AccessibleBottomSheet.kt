package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A sheet over the bottom of the screen, shown while [visible]. */
@Composable
fun AccessibleBottomSheet(modifier: Modifier = Modifier, visible: Boolean, content: @Composable () -> Unit) {
    if (!visible) return
    Box(modifier, contentAlignment = Alignment.BottomCenter) {
        Surface(Modifier.fillMaxWidth(), elevation = app.theme.AppDimens.dimen11, content = content)
    }
}

/** A button of a bottom sheet: its text, whether it is the sheet's main action, and what a press does. */
data class CustomBottomSheetAction(val buttonText: String, val primaryAction: Boolean, val onClick: () -> Unit)
