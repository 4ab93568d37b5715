/*
 * Rebuilds the navigation arguments of the custom cancellation reason sheet from a Bundle, giving
 * one optional booking id that is null when the "bookingId" key is absent.
 */
package cancellationreasons

import android.os.Bundle
import androidx.navigation.NavArgs

data class DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader =
                DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs::class.java.classLoader
            // A key that is present but holds null also gives null.
            val __bookingId: String?
            if (bundle.containsKey("bookingId")) {
                __bookingId = bundle.getString("bookingId")
            } else {
                __bookingId = null
            }
            return DriverDetailsCustomCancellationReasonBottomSheetFragmentArgs(__bookingId)
        }
    }
}
