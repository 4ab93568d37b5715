/*
 * Autocomplete item wrapping a DomainAddress. Unlike a header's id, its id is never null.
 */
package address.autocomplete

import com.belronex.core.domain.model.address.DomainAddress

data class AutoCompleteSuggestion(override val id: String, val address: DomainAddress) : AutoCompleteItem {
    override fun toString() = "AddressAutoCompleteSuggestion(id=$id, address=$address)"
}
