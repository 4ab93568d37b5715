package app.util

import android.content.res.Resources

/** Converts dp to whole pixels with the screen's density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
