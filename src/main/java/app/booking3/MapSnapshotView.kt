/*
 * Draws a Compose marker for one MapPoint off-screen into a Bitmap and passes it to onBitmapReady.
 * A hidden ComposeView is added as a child. On the first global layout pass, if shouldRefresh() is
 * true, the view is measured at its natural size, laid out and drawn onto an ARGB_8888 bitmap. The
 * listener then removes itself either way, so each view produces at most one bitmap.
 */
package app.booking3

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.map.marker.MarkerDispatch
import app.theme.AppTheme
import markers.MapPoint

@SuppressLint("ViewConstructor")
class MapSnapshotView(
    context: Context,
    private val model: MapPoint,
    private val shouldRefresh: () -> Boolean,
    private val onBitmapReady: (Bitmap) -> Unit
) : FrameLayout(context) {

    init {
        // Create a Compose view
        val composeView = ComposeView(context).apply {
            setContent {
                AppTheme(darkTheme = false) {
                    MarkerDispatch(model)
                }
            }
            // GONE keeps the child out of the parent's normal layout, so it is measured and drawn
            // by hand below.
            visibility = View.GONE
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addView(composeView)

        // Wait until layout pass to measure and draw
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (shouldRefresh()) {
                        // Measure with unspecified dimensions to compute natural size
                        composeView.measure(
                            MeasureSpec.UNSPECIFIED,
                            MeasureSpec.UNSPECIFIED
                        )
                        // A zero size is raised to 1 because Bitmap.createBitmap rejects a zero
                        // width or height. For example, a 0×40 measurement becomes a 1×40 bitmap.
                        val width = if (composeView.measuredWidth != 0) composeView.measuredWidth else 1
                        val height = if (composeView.measuredHeight != 0) composeView.measuredHeight else 1
                        composeView.layoutParams = LayoutParams(width, height)

                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).let { bitmap ->
                            val canvas = android.graphics.Canvas(bitmap)
                            // The view needs bounds at the origin before draw; otherwise nothing
                            // lands on the canvas.
                            composeView.layout(0, 0, width, height)
                            composeView.draw(canvas)
                            onBitmapReady(bitmap)
                        }
                    }
                    // The listener is removed even when shouldRefresh() was false, so no bitmap is
                    // made on later layout passes.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }
}
