/*
 * Rebuilds the address screen's arguments from a navigation Bundle, reading the optional focused
 * field under the key "focusedField" and leaving it null when that key is absent.
 */
package addresssearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

/** The address screen's navigation arguments, as the navigation plugin generates them: the field to focus. */
data class AddressForOfferFragmentArgs(
  val focusedField: AddressFieldType? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressForOfferFragmentArgs {
      // The class loader is set before any read so that a parcelled value of the app's own type
      // can be unmarshalled.
      bundle.setClassLoader(AddressForOfferFragmentArgs::class.java.classLoader)
      val __focusedField : AddressFieldType?
      if (bundle.containsKey("focusedField")) {
        // The value is read only when the field type is Parcelable or Serializable; otherwise
        // reading throws UnsupportedOperationException instead of returning a wrong type.
        if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ||
            Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
          __focusedField = bundle.get("focusedField") as AddressFieldType?
        } else {
          throw UnsupportedOperationException(AddressFieldType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not an error: the argument keeps its default of null.
        __focusedField = null
      }
      return AddressForOfferFragmentArgs(__focusedField)
    }
  }
}
