/*
 * Navigation arguments holding an optional bookingId. fromBundle reads it from a Bundle, and
 * toString reports a longer class name.
 */
package prebooking.cancellationreason

import android.os.Bundle
import androidx.navigation.NavArgs

data class CancellationReasonListSheetArgs(
    val bookingId: String? = null
) : NavArgs {
    override fun toString(): String =
        "PrebookingConfirmationCancellationReasonListBottomSheetFragmentArgs(bookingId=$bookingId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancellationReasonListSheetArgs {
            // Set before reading so the bundle resolves its contents with this class's loader.
            bundle.classLoader = CancellationReasonListSheetArgs::class.java.classLoader
            // A missing key yields null, the same as the constructor default.
            return CancellationReasonListSheetArgs(
                bookingId = if (bundle.containsKey("bookingId")) bundle.getString("bookingId") else null
            )
        }
    }
}
