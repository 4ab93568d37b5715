/*
 * Rebuilds the trip screen's navigation arguments from a Bundle by reading an optional "bookingId"
 * string.
 */
package app.pelretec

import android.os.Bundle
import androidx.navigation.NavArgs

data class DalleLorTripFragmentArgs(val bookingId:String? = null): NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DalleLorTripFragmentArgs {
            bundle.classLoader = DalleLorTripFragmentArgs::class.java.classLoader
            val bookingId: String?
            if (bundle.containsKey("bookingId")) {
                bookingId = bundle.getString("bookingId")
            } else {
                bookingId = null
            }
            return DalleLorTripFragmentArgs(bookingId)
        }
    }
}
