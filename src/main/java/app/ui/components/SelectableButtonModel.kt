/*
 * Pairs a selection value of type T with text, an isSelected flag and a callback taking a T.
 */
package app.ui.components

data class SelectableButtonModel<T>(
    val selection: T,
    val text: String,
    val onClick: (T) -> Unit,
    val isSelected: Boolean,
)
