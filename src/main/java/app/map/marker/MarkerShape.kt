/*
 * Builds the marker bubble's outline as one path. It is a rounded rectangle that fills the size
 * minus the arrow's height, plus a triangle joined to its pin-facing edge. Corners are measured
 * against the body alone. Start and end corners swap sides in right-to-left layouts.
 */
package app.map.marker

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A marker card's bubble: a rectangle with the given corners, and a triangular arrow of the given
 * size (pixels) at the middle of the side facing the pin, the top when arrowOnTop, else the bottom.
 */
class MarkerShape(
    private val topStart: CornerSize,
    private val topEnd: CornerSize,
    private val bottomEnd: CornerSize,
    private val bottomStart: CornerSize,
    private val arrowSize: Float,
    private val arrowOnTop: Boolean
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The arrow's end of the height is taken up by arrowSize. For example, height 100 with an
        // arrow of 10 on top gives a body from 10 to 100, which is 90 high.
        val top = if (arrowOnTop) arrowSize else 0f
        val bottom = if (arrowOnTop) size.height else size.height - arrowSize
        val body = Size(size.width, bottom - top)
        // Percentage corners are resolved against the body, so a tall arrow does not enlarge the
        // rounding.
        fun radius(corner: CornerSize) = corner.toPx(body, density).let { CornerRadius(it, it) }
        val ltr = layoutDirection == LayoutDirection.Ltr
        val path = Path()
        path.addRoundRect(
            RoundRect(
                0f, top, size.width, bottom,
                topLeftCornerRadius = radius(if (ltr) topStart else topEnd),
                topRightCornerRadius = radius(if (ltr) topEnd else topStart),
                bottomRightCornerRadius = radius(if (ltr) bottomEnd else bottomStart),
                bottomLeftCornerRadius = radius(if (ltr) bottomStart else bottomEnd)
            )
        )
        val middle = size.width / 2
        val base = if (arrowOnTop) top else bottom
        val tip = if (arrowOnTop) 0f else size.height
        // The triangle's base is centred and twice arrowSize wide. It sits on the body's edge and
        // its tip touches the shape's outer edge, so the arrow is arrowSize high.
        path.moveTo(middle - arrowSize, base)
        path.lineTo(middle, tip)
        path.lineTo(middle + arrowSize, base)
        // Closing the triangle as its own subpath lets it merge with the rectangle when the
        // outline is filled.
        path.close()
        return Outline.Generic(path)
    }
}
