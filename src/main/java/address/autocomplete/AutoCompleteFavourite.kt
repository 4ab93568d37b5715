/*
 * Autocomplete item that wraps a DomainFavourite with an optional id. toString names it
 * AddressAutoCompleteFavourite.
 */
package address.autocomplete

import com.belronex.core.domain.model.favourites.DomainFavourite

data class AutoCompleteFavourite(override val id: String?, val favourite: DomainFavourite) : AutoCompleteItem {
    override fun toString() = "AddressAutoCompleteFavourite(id=$id, favourite=$favourite)"
}
