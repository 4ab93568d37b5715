package app.favourites.ui

import android.graphics.drawable.Drawable

/** A row of the favourites list. */
interface FavouriteItem {
    val id: String? get() = null
}

/** A saved place's row, or the row that adds home or work while none is set. */
data class FavouriteRowState(
    override val id: String?,
    val name: String?,
    val description: String?,
    val icon: Drawable?,
    val isAddressSet: Boolean,
    val onReferenceClicked: (Int) -> Unit,
    val shouldClearFocus: Boolean? = null,
) : FavouriteItem

/** The last row, which adds a custom favourite. */
data class AddFavouriteItem(
    val title: String?,
    val onClick: () -> Unit,
) : FavouriteItem
