/*
 * Builds the rating screen's navigation arguments from a Bundle. The bookingId key must be
 * present, or fromBundle throws IllegalArgumentException.
 */
package rating

import android.os.Bundle
import androidx.navigation.NavArgs

data class BookingRatingFragmentArgs constructor(val bookingId: String?) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): BookingRatingFragmentArgs {
      bundle.classLoader = BookingRatingFragmentArgs::class.java.classLoader
      val __bookingId: String?
      if (bundle.containsKey("bookingId")) {
        // A key that is present but holds null still passes, which gives a null bookingId.
        __bookingId = bundle.getString("bookingId")
      } else {
        throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
      }
      return BookingRatingFragmentArgs(__bookingId)
    }
  }
}
