/*
 * Autocomplete item holding only an AddressHeaderType. Its id is always null.
 */
package address.autocomplete

data class AutoCompleteHeader(val type: AddressHeaderType) : AutoCompleteItem {
    override val id: String? = null

    override fun toString() = "AddressAutoCompleteHeader(id=$id, type=$type)"
}
