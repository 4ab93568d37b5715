/*
 * Carries the required fleetId navigation argument for the offer vehicle list and rebuilds it from
 * a Bundle, throwing IllegalArgumentException when the key is absent or holds null.
 */
package app.booking.vehiclelist

import android.os.Bundle
import androidx.navigation.NavArgs

data class OfferVehicleListFragmentArgs(
    val fleetId: String
) : NavArgs {
        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): OfferVehicleListFragmentArgs {
                bundle.classLoader = OfferVehicleListFragmentArgs::class.java.classLoader
                // containsKey separates a missing key from one stored as null, so each case gets
                // its own message.
                if (!bundle.containsKey("fleetId")) {
                    throw IllegalArgumentException(
                        "Required argument \"fleetId\" is missing and does not have an android:defaultValue")
                }
                val fleetId = bundle.getString("fleetId") ?: throw IllegalArgumentException(
                    "Argument \"fleetId\" is marked as non-null but was passed a null value.")
                return OfferVehicleListFragmentArgs(fleetId)
            }
        }
    }
