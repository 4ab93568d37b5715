/*
 * Address item pairing an optional id, null by default, with its header cell.
 */
package app.address.items

import app.ui.components.HeaderCellModel

data class AddressItemHeaderModel(
    val id: String? = null,
    val cell: HeaderCellModel
) : AddressItem
