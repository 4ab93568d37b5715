/*
 * A ListItemModel with a required column1 text and a nullable column2.
 */
package app.ui.components

import app.payments.methods.ListItemModel

data class HeaderCellModel(val column1: String, val column2: String?) : ListItemModel
