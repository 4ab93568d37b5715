package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object DefaultPaddings {
    /**
     * Small and medium corners are rounded by 4dp while large is square, despite the padding
     * names.
     */
    val defaultPadding = Shapes(small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(4.dp), large = RoundedCornerShape(0.dp))

    /** The default small corner, as the Pair & Pay search button takes it. */
    object Default {
        val shape = RoundedCornerShape(4.dp)
    }
}
