/*
 * Carries the optional booking id for the cancellation reason list sheet, rebuilt from a
 * navigation Bundle by fromBundle.
 */
package io

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ZalvoBexCancellationReasonListBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ZalvoBexCancellationReasonListBottomSheetFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(ZalvoBexCancellationReasonListBottomSheetFragmentArgs::class.java.classLoader)
            // A missing key gives null, the same as the constructor default, so the sheet can open
            // without a booking id.
            val bookingId = if (bundle.containsKey("bookingId")) {
                bundle.getString("bookingId")
            } else {
                null
            }
            return ZalvoBexCancellationReasonListBottomSheetFragmentArgs(bookingId)
        }
    }
}
