/*
 * Navigation arguments holding an optional bookingId. fromBundle reads it from a Bundle, and
 * toString reports a longer class name.
 */
package prebooking.cancellationreason

import android.os.Bundle
import androidx.navigation.NavArgs

data class CustomCancellationReasonSheetArgs(
    val bookingId: String? = null
) : NavArgs {
    override fun toString(): String =
        "PrebookingConfirmationCustomCancellationReasonBottomSheetFragmentArgs(bookingId=$bookingId)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomCancellationReasonSheetArgs {
            // Set before reading so the bundle resolves its contents with this class's loader.
            bundle.classLoader = CustomCancellationReasonSheetArgs::class.java.classLoader
            // An absent bookingId key gives null, matching the default.
            return CustomCancellationReasonSheetArgs(
                bookingId = if (bundle.containsKey("bookingId")) bundle.getString("bookingId") else null
            )
        }
    }
}
