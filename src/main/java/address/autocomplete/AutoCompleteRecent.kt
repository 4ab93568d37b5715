/*
 * Autocomplete item for a RecentAddress, with an id that is never null.
 */
package address.autocomplete

import address.recent.RecentAddress

data class AutoCompleteRecent(override val id: String, val recent: RecentAddress) : AutoCompleteItem {
    override fun toString() = "AddressAutoCompleteRecent(id=$id, recent=$recent)"
}
