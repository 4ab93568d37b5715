/*
 * Loads the ic_driver_car drawable and converts it to a bitmap, returning null when no drawable is
 * found for that resource.
 */
package app.map.driver

import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import com.ralvirex.taxibooker.lataxis.newcastle.R

class DriverCarIconSupplier(private val context: Context) {
    fun invoke(): Bitmap? {
        val carDrawable = ContextCompat.getDrawable(context, R.drawable.ic_driver_car)
        return if (carDrawable == null) null else carDrawable.toBitmap()
    }
}
