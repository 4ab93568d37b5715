/*
 * Rebuilds the favourite actions sheet's single required argument from a navigation Bundle,
 * throwing IllegalArgumentException when the "favourite" key is absent or maps to null.
 */
package app.favourites.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belronex.core.domain.model.favourites.DomainFavourite
import java.io.Serializable

public data class FavouriteActionsBottomSheetFragmentArgs(
  public val favourite: DomainFavourite,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("deprecation")
    public fun fromBundle(bundle: Bundle): FavouriteActionsBottomSheetFragmentArgs {
      // The class loader is set before any read so the stored DomainFavourite can be unmarshalled
      // with this app's classes.
      bundle.classLoader = FavouriteActionsBottomSheetFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("favourite")) {
        throw IllegalArgumentException("Required argument \"favourite\" is missing and does not have an android:defaultValue")
      }
      // Bundle can only hold a Parcelable or Serializable value, so any other type is refused
      // before a read is tried.
      if (!Parcelable::class.java.isAssignableFrom(DomainFavourite::class.java) &&
          !Serializable::class.java.isAssignableFrom(DomainFavourite::class.java)) {
        throw UnsupportedOperationException(DomainFavourite::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The untyped get is deprecated but reads both Parcelable and Serializable values; a key
      // that is present can still hold null, which is checked next.
      @Suppress("UNCHECKED_CAST", "DEPRECATION")
      val _favourite = bundle.get("favourite") as DomainFavourite?
      if (_favourite == null) {
        throw IllegalArgumentException("Argument \"favourite\" is marked as non-null but was passed a null value.")
      }
      return FavouriteActionsBottomSheetFragmentArgs(_favourite)
    }
  }
}
