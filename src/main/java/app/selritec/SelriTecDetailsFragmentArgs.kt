/*
 * Reads the details screen's bookingId from a Bundle; the key must be present, but its value may
 * be null.
 */
package app.selritec

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelriTecDetailsFragmentArgs(
  val bookingId: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SelriTecDetailsFragmentArgs {
      bundle.setClassLoader(SelriTecDetailsFragmentArgs::class.java.classLoader)
      val __bookingId : String?
      if (bundle.containsKey("bookingId")) {
        // For example, a bundle mapping bookingId to null yields args with a null bookingId,
        // whereas a bundle without the key throws below.
        __bookingId = bundle.getString("bookingId")
      } else {
        throw IllegalArgumentException("Required argument \"bookingId\" is missing and does not have an android:defaultValue")
      }
      return SelriTecDetailsFragmentArgs(__bookingId)
    }
  }
}
