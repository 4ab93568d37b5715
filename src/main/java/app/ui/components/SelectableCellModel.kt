package app.ui.components

import app.offers.Selectable

data class SelectableCellModel<T>(
    val selection: T,
    val text: String,
    val onClick: (T) -> Unit,
    private val isSelected: Boolean,
) : Selectable {

    /**
     * isSelected is private and exposed only through Selectable.
     */
    override fun isSelected(): Boolean = isSelected
}
