/*
 * Rebuilds the navigation arguments of the cancellation-reason list sheet from a Bundle, giving
 * one optional booking id that is null when the "bookingId" key is absent.
 */
package cancellationreasons

import android.os.Bundle
import androidx.navigation.NavArgs

data class DriverDetailsCancellationReasonListBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DriverDetailsCancellationReasonListBottomSheetFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader =
                DriverDetailsCancellationReasonListBottomSheetFragmentArgs::class.java.classLoader
            // A key that is present but holds null also gives null.
            val __bookingId: String?
            if (bundle.containsKey("bookingId")) {
                __bookingId = bundle.getString("bookingId")
            } else {
                __bookingId = null
            }
            return DriverDetailsCancellationReasonListBottomSheetFragmentArgs(__bookingId)
        }
    }
}
