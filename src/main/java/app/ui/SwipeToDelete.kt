/*
 * Wraps content in an end-to-start SwipeToDismiss with an empty background when enabled, and shows
 * it plainly when not. Each dismiss-state change is reported through onSwipe.
 */
package app.ui

import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun SwipeToDelete(
    enabled: Boolean,
    onSwipe: (Boolean) -> Unit,
    content: @Composable () -> Unit,
) {
    val state = remember { mutableStateOf(DismissState(DismissValue.Default)) }
    val isSwiped = state.value.currentValue

    // Reports whether the item was dismissed, then resets the swipe state.
    LaunchedEffect(isSwiped) {
        val isDeleted = state.value.currentValue != DismissValue.Default
        onSwipe(isDeleted)
        // Replacing the state flips the key back to Default, so the effect runs again. A swipe
        // therefore yields onSwipe(true) then onSwipe(false), and first composition yields
        // onSwipe(false).
        state.value = DismissState(DismissValue.Default)
    }

    if (enabled) {
        SwipeToDismiss(
            state = state.value,
            directions = setOf(DismissDirection.EndToStart),
            background = {},
        ) { content() }
    } else {
        content()
    }
}
