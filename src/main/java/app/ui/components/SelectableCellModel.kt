/*
 * Like SelectableButtonModel, but isSelected also fulfils the Selectable interface.
 */
package app.ui.components

import app.offers.Selectable

data class SelectableCellModel<T>(
    val selection: T,
    val text: String,
    val onClick: (T) -> Unit,
    override val isSelected: Boolean,
) : Selectable
