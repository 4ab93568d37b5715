/*
 * Holds the fleetId navigation argument and rebuilds it from a Bundle.
 */
package app.booking6

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditPrebookingConfirmationVehicleListFragmentArgs(val fleetId: String) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPrebookingConfirmationVehicleListFragmentArgs  {
            // The bundle gets this class's loader before any value is read from it.
            bundle.setClassLoader(EditPrebookingConfirmationVehicleListFragmentArgs::class.java.classLoader)
            val __fleetId : String?
            if (bundle.containsKey("fleetId")) {
                __fleetId = bundle.getString("fleetId")
                if (__fleetId == null) {
                    throw IllegalArgumentException("Argument \"fleetId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fleetId\" is missing and does not have an android:defaultValue")
            }
            return EditPrebookingConfirmationVehicleListFragmentArgs(__fleetId)
        }
    }
}
