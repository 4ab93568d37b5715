/*
 * Carries the favourite to edit as a navigation argument and rebuilds it from a Bundle. A missing
 * key, a favourite type that is neither Parcelable nor Serializable, or a null stored value is
 * rejected with an exception.
 */
package app.favourites.editfavourite

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

data class EditFavouriteFragmentArgs(
    val favourite: DomainFavourite
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditFavouriteFragmentArgs {
            // Sets the class loader first so the stored favourite object can be read back from the
            // bundle.
            bundle.classLoader = EditFavouriteFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("favourite")) {
                throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) &&
                !Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)
            ) {
                throw UnsupportedOperationException(
                    "${DomainFavourite::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A null stored value gets past this nullable cast and is rejected just below.
            val value = bundle.get("favourite") as DomainFavourite?
            if (value == null) {
                throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
            }
            return EditFavouriteFragmentArgs(value)
        }
    }
}
