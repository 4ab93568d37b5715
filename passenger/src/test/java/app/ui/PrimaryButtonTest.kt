/*
 * Checks that the Compose primary button fills itself in the theme's colours when enabled,
 * disabled and loading, and that only the enabled button runs its click handler. Each check
 * renders the whole window into a bitmap with native graphics and samples one pixel. Presses are
 * raw touch events sent to the content view at that same point. The button state is one mutable
 * value that the test replaces between steps, so the press counter carries across them and must
 * stay at 1 once the button is not enabled.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.toArgb
import app.deliveryorder.model.ButtonState
import app.theme.AppColors
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrimaryButtonTest {
    @Test
    fun drawsEachStateInTheThemeColoursAndOnlyAnEnabledButtonTakesAPress() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var presses = 0
        val state = mutableStateOf(ButtonState("Book", onClick = { presses++ }))
        activity.setContent { AppTheme { PrimaryButton(buttonState = state.value) } }
        val root = activity.window.decorView

        // Bounded, since a loading button's indicator animates without end.
        fun settle() = repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }
        // The offset 6, 24 from the content view's window position is also the point `press`
        // touches, so the colour checked and the place pressed are the same.
        fun fillColour(): Int {
            settle()
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val button = activity.findViewById<View>(android.R.id.content)!!
            // A point inside the button, left of its label: the button's fill.
            val location = IntArray(2).also { button.getLocationInWindow(it) }
            return bitmap.getPixel(location[0] + 6, location[1] + 24)
        }
        fun press() {
            val content = activity.findViewById<View>(android.R.id.content)!!
            val time = SystemClock.uptimeMillis()
            // A down and an up at the same local point, 50 ms apart, make one tap. The coordinates
            // are local to the content view.
            content.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 6f, 24f, 0))
            content.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 6f, 24f, 0))
            settle()
        }

        assertEquals(AppColors.swatch01.toArgb(), fillColour())
        press()
        assertEquals(1, presses)

        state.value = state.value.copy(enabled = false)
        assertEquals(AppColors.swatch05.toArgb(), fillColour())
        press()
        assertEquals(1, presses)

        // Enabled stays true here, so the swatch05 fill and the unchanged count come from loading
        // alone.
        state.value = state.value.copy(enabled = true, isLoading = true)
        assertEquals(AppColors.swatch05.toArgb(), fillColour())
        press()
        assertEquals(1, presses)
    }
}
