/*
 * Layout-coordinates callback that launches a coroutine in the given scope for each coordinates
 * change, passing them with pickupFieldState to updateCoordinates.
 */
package app.booking6

import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y.z1_2

internal class CoordinatesChangedListener(
    private val scope: CoroutineScope,
    private val pickupFieldState: z1_2
) : Function1<LayoutCoordinates, Unit> {
    override operator fun invoke(coordinates: LayoutCoordinates) {
        // Launching lets the callback return at once.
        scope.launch {
            updateCoordinates(pickupFieldState, coordinates)
        }
    }
}
