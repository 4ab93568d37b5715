/*
 * Autocomplete item holding only a favourite type. Its id is always null, and toString names it
 * AddressAutoCompleteAddFavourite.
 */
package address.autocomplete

import com.belronex.core.domain.model.favourites.DomainFavouriteType

data class AutoCompleteAddFavourite(val type: DomainFavouriteType) : AutoCompleteItem {
    override val id: String? = null

    override fun toString() = "AddressAutoCompleteAddFavourite(id=$id, type=$type)"
}
