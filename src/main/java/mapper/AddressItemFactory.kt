/*
 * Non-favourite entries without an id are dropped. An add-home or add-work entry needs no id, so
 * it is handled before the id check. Every other row's tap calls onItemSelected with that item's
 * id.
 */
package mapper

import address.autocomplete.AutoCompleteAddFavourite
import address.autocomplete.AutoCompleteFavourite
import address.autocomplete.AutoCompleteItem
import address.autocomplete.AutoCompleteRecent
import address.autocomplete.AutoCompleteSuggestion
import android.content.Context
import app.address.items.AddressItem
import app.address.items.AddressItemSuggestionModel
import app.ui.components.CellModel
import app.ui.components.IconModel
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.ralvirex.taxibooker.lataxis.newcastle.R
import suggestions.SuggestionType

/**
 * Builds the rows of the address suggestions list from the autocomplete items (an entry to add home or work adds that
 * place); an item it has no row for gives null.
 */
object AddressItemFactory {
    fun create(
        context: Context,
        item: AutoCompleteItem,
        onItemSelected: (String) -> Unit,
        onAddFavourite: (DomainFavouriteType) -> Unit,
        onActionsSelected: ((String) -> Unit)?,
    ): AddressItem? {
        if (item is AutoCompleteAddFavourite) {
            // Any type other than HOME gets the add-work title.
            val title = context.getString(if (item.type == DomainFavouriteType.HOME) R.string.address_add_home else R.string.address_add_work)
            // This row has a null id. Its tap passes the entry's type to onAddFavourite, not an
            // id.
            return AddressItemSuggestionModel(null, CellModel(title = title, onClick = { onAddFavourite(item.type) }), SuggestionType.FAVOURITE)
        }
        // Past this point an item without an id has no row, whatever its kind.
        val id = item.id ?: return null
        // A favourite's title falls back to its address description when it has no name. For
        // example, with no name and address "1 High St", title and subtitle both read "1 High St".
        // The chevron appears only when onActionsSelected is given, and it is called with the same
        // id.
        return when (item) {
            is AutoCompleteSuggestion -> row(id, item.address.description, null, SuggestionType.SUGGESTION, onItemSelected, null)
            is AutoCompleteRecent -> row(id, item.recent.address.description, null, SuggestionType.RECENT, onItemSelected, null)
            is AutoCompleteFavourite -> row(
                id, item.favourite.name ?: item.favourite.address?.description, item.favourite.address?.description,
                SuggestionType.FAVOURITE, onItemSelected,
                onActionsSelected?.let { IconModel(R.drawable.ic_chevron_right, onClick = { it(id) }) }
            )
            else -> null
        }
    }

    /**
     * The id goes both on the model and on the cell, and the tap closure captures it, so a tap
     * reports the row it was built for.
     */
    private fun row(
        id: String, title: String?, subtitle: String?, type: SuggestionType,
        onItemSelected: (String) -> Unit, endIcon: IconModel?,
    ) = AddressItemSuggestionModel(
        id, CellModel(id = id, title = title, subtitle = subtitle, endIcon = endIcon, onClick = { onItemSelected(id) }), type
    )
}
