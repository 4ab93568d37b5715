/*
 * Navigation arguments for the pickup address screen, holding an optional focused field.
 * fromBundle rebuilds them from a Bundle: a missing focusedField key gives null, otherwise the
 * stored value is read and cast after checking that AddressFieldType is Parcelable or
 * Serializable.
 */
package app.pickup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

data class PickupAddressFragmentArgs(
    val focusedField: AddressFieldType? = null
) : NavArgs {

    companion object {
        @JvmStatic
        @JvmName("fromBundle")
        fun fromBundle(bundle: Bundle): PickupAddressFragmentArgs {
            // Sets the bundle's class loader to this class's so stored Parcelable values can be
            // unmarshalled when read.
            bundle.classLoader = PickupAddressFragmentArgs::class.java.classLoader
            val focusedField = if (bundle.containsKey("focusedField")) {
                // Kotlin enum classes are Serializable, so an enum type passes this check.
                if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ||
                    Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)
                ) {
                    // A key stored with a null value yields null through the nullable cast.
                    bundle.get("focusedField") as AddressFieldType?
                } else {
                    throw UnsupportedOperationException(AddressFieldType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return PickupAddressFragmentArgs(focusedField)
        }

    }
}
