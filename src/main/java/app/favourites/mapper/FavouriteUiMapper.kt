package app.favourites.mapper

import android.content.Context
import address.autocomplete.AutoCompleteAddFavourite
import address.autocomplete.AutoCompleteFavourite
import address.autocomplete.AutoCompleteItem
import app.favourites.ui.FavouriteUiModel
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.presentation.AddressFieldType
import com.ralvirex.taxibooker.lataxis.newcastle.R
import presentation.DefaultAddressFieldType

/**
 * A saved place of the pickup sheet's list: a favourite opens it (a home or work place without an
 * address is searched for), the add entry adds one; other suggestions are not listed (null).
 */
object FavouriteUiMapper {
    fun map(
        context: Context,
        item: AutoCompleteItem,
        onFavourite: (DomainFavourite) -> Unit,
        onSearch: (AddressFieldType) -> Unit,
        onAdd: () -> Unit
    ): FavouriteUiModel? = when (item) {
        is AutoCompleteFavourite -> FavouriteUiModel(item.favourite.name.orEmpty()) {
            if (item.favourite.address == null) onSearch(DefaultAddressFieldType) else onFavourite(item.favourite)
        }
        is AutoCompleteAddFavourite -> FavouriteUiModel(
            context.getString(if (item.type == DomainFavouriteType.HOME) R.string.address_add_home else R.string.address_add_work), onAdd
        )
        else -> null
    }
}
