/*
 * Carries the optional booking id for the custom cancellation reason sheet, rebuilt from a
 * navigation Bundle by fromBundle.
 */
package io

import android.os.Bundle
import androidx.navigation.NavArgs

public data class ZalvoBexCustomCancellationReasonBottomSheetFragmentArgs(
    val bookingId: String? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ZalvoBexCustomCancellationReasonBottomSheetFragmentArgs {
            // The class loader is set on the bundle before the booking id is read.
            bundle.setClassLoader(ZalvoBexCustomCancellationReasonBottomSheetFragmentArgs::class.java.classLoader)
            // An absent key yields null, matching the default, so a missing booking id does not
            // fail the lookup.
            val bookingId = if (bundle.containsKey("bookingId")) {
                bundle.getString("bookingId")
            } else {
                null
            }
            return ZalvoBexCustomCancellationReasonBottomSheetFragmentArgs(bookingId)
        }
    }
}
