/*
 * A list of autocomplete entries paired with their source, which may be null.
 */
package address.autocomplete

import address.source.AutoCompleteSource

data class AutoCompleteItems(val items: List<AutoCompleteItem>, val source: AutoCompleteSource?) {
    override fun toString() = "AddressAutoCompleteItems(items=$items, source=$source)"
}
