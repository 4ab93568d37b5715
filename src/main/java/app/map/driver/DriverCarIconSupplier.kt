package app.map.driver

import android.content.Context
import android.graphics.Bitmap
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * Returns null when the car drawable cannot be loaded.
 */
class DriverCarIconSupplier(private val context: Context) {
    fun invoke(): Bitmap? {
        val carDrawable = l3.a_2.getDrawable(context, R.drawable.ic_driver_car)
        return if (carDrawable == null) null else o3.b_2.a(carDrawable)
    }
}
