/*
 * Holds the optional focused field that is handed to the no-coverage error screen as navigation
 * arguments; fromBundle reads the "focusedField" key and yields null when the key is absent.
 */
package addresssearch

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.presentation.AddressFieldType
import java.io.Serializable

data class AddressNoCoverageOnOfferErrorFragmentArgs(
  val focusedField: AddressFieldType? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddressNoCoverageOnOfferErrorFragmentArgs {
      bundle.setClassLoader(AddressNoCoverageOnOfferErrorFragmentArgs::class.java.classLoader)
      val __focusedField : AddressFieldType?
      if (bundle.containsKey("focusedField")) {
        // When AddressFieldType is neither Parcelable nor Serializable this throws
        // UnsupportedOperationException; otherwise the stored value is cast directly, so a stored
        // null stays null.
        if (Parcelable::class.java.isAssignableFrom(AddressFieldType::class.java) ||
            Serializable::class.java.isAssignableFrom(AddressFieldType::class.java)) {
          __focusedField = bundle.get("focusedField") as AddressFieldType?
        } else {
          throw UnsupportedOperationException(AddressFieldType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __focusedField = null
      }
      return AddressNoCoverageOnOfferErrorFragmentArgs(__focusedField)
    }
  }
}
