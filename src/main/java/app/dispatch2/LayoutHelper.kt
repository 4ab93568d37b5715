/*
 * Support for embedding a view in a layout node. placeView rounds the node's position to whole
 * pixels and lays out the view at its measured size. DEFAULT_STATE is a nested-scroll connection
 * that consumes nothing in any phase.
 */
package app.dispatch2

import androidx.compose.ui.node.d_2
import geometry.PackedOffset
import mathutil.MathUtil
import motion.PackedVelocity
import nestedscroll.ScrollConnection
import positions.LayoutPositions

object LayoutHelper {
    @JvmStatic
    fun placeView(view: EmbeddedViewHolder, node: d_2) {
        val position = LayoutPositions.positionOf(node.Q1.b)
        // Each axis is rounded separately: a position of (10.6, 3.2) with a 100x50 measured view
        // gives bounds 11, 3, 111, 53.
        val x = MathUtil.roundToInt(PackedOffset.x(position))
        val y = MathUtil.roundToInt(PackedOffset.y(position))
        view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
    }

    // Consumes nothing.
    @JvmField
    val DEFAULT_STATE: ScrollConnection = object : ScrollConnection {
        override suspend fun preSettle(available: Long): Any = PackedVelocity(PackedVelocity.ZERO)
        override suspend fun postSettle(consumed: Long, available: Long): Any = PackedVelocity(PackedVelocity.ZERO)
        override fun preConsume(source: Int, available: Long): Long = PackedOffset.ZERO
        override fun postConsume(source: Int, consumed: Long, available: Long): Long = PackedOffset.ZERO
    }
}
