/*
 * Address item holding an optional id, the cell to show, and its suggestion type.
 */
package app.address.items

import app.ui.components.CellModel
import suggestions.SuggestionType

data class AddressItemSuggestionModel(
    val id: String?,
    val cell: CellModel,
    val type: SuggestionType
) : AddressItem
