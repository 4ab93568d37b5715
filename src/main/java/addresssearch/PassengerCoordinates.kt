package addresssearch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Scrolling the address screen's suggestions hides the keyboard, as dragging the list does. */
class PassengerCoordinates : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY != oldScrollY) {
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
