package app.booking6

import androidx.compose.animation.core.SpringSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import kotlin.math.roundToInt

/**
 * Helper class for scrolling the edit prebooking form to a laid out element
 */
class EditPrebookingScrollEffect(
    private val scrollState: ScrollState,
    private val nodeCoordinates: LayoutCoordinates
) {
    /**
     * Animates the scroll position to the element's vertical offset within its parent
     */
    suspend fun scrollToNode() {
        // Offset within the parent, in pixels, rounded to a whole scroll position.
        val destination = nodeCoordinates.positionInParent().y.roundToInt()

        // Scrolls by the gap to the target, e.g. target 900 with value 300 scrolls by 600, or by a
        // negative amount when above.
        scrollState.animateScrollBy((destination - scrollState.value).toFloat(), SpringSpec())
    }
}
