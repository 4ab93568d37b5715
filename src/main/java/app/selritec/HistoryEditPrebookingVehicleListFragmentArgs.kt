/*
 * Builds the navigation arguments for the prebooking vehicle list screen from a Bundle, requiring
 * a non-null fleetId string and rejecting bad input with IllegalArgumentException.
 */
package app.selritec

import android.os.Bundle
import androidx.navigation.NavArgs

data class HistoryEditPrebookingVehicleListFragmentArgs(
  val fleetId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): HistoryEditPrebookingVehicleListFragmentArgs {
      bundle.setClassLoader(HistoryEditPrebookingVehicleListFragmentArgs::class.java.classLoader)
      val __fleetId : String?
      if (bundle.containsKey("fleetId")) {
        __fleetId = bundle.getString("fleetId")
        // A key that is present but holds null fails here as well, so a constructed instance never
        // carries a null fleetId even though getString returns String?.
        if (__fleetId == null) {
          throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
      }
      return HistoryEditPrebookingVehicleListFragmentArgs(__fleetId)
    }
  }
}
