package app.pelretec

import androidx.compose.ui.layout.LayoutCoordinates
import kotlin.jvm.internal.Ref

// This lambda is used to measure the width of composables
class MeasureWidthLambda(
    private val width: Ref.IntRef
) : Function1<LayoutCoordinates, Unit> {
    /**
     * The width is stored in a plain IntRef, so a new measurement does not by itself trigger
     * recomposition.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val size = coordinates.size.width
        // Store the measured width in the IntRef reference
        width.element = size
    }
}
