package app.favourites.ui

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/** How far a favourite's row slides to show its delete action. */
val SwipeActionWidth = 80.dp

/**
 * A row that slides left by [actionWidth] under the user's drag to show [action] behind it, and
 * back when the drag ends short of half of it or when [close] is set.
 */
@Composable
fun SwipeableRow(
    modifier: Modifier,
    actionWidth: Dp,
    close: Boolean,
    action: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    val widthPx = with(LocalDensity.current) { actionWidth.toPx() }
    var offset by remember { mutableStateOf(0f) }
    LaunchedEffect(close) { if (close) offset = 0f }
    Box(modifier) {
        Box(Modifier.matchParentSize()) {
            Box(Modifier.align(Alignment.CenterEnd).width(actionWidth).fillMaxHeight()) { action() }
        }
        Box(
            Modifier
                .offset { IntOffset(offset.roundToInt(), 0) }
                .draggable(
                    orientation = Orientation.Horizontal,
                    state = rememberDraggableState { delta -> offset = (offset + delta).coerceIn(-widthPx, 0f) },
                    onDragStopped = { offset = if (offset < -widthPx / 2) -widthPx else 0f }
                )
        ) { content() }
    }
}
