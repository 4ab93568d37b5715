package util

import androidx.compose.ui.graphics.drawscope.DrawScope

/** Density-independent pixels in the drawing's pixels. */
fun DrawScope.dpToPx(dp: Int): Float = dp * density
