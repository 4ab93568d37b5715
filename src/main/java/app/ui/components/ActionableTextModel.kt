/*
 * Immutable state for a text action: its label, an enabled flag and a click callback.
 */
package app.ui.components

data class ActionableTextModel(
    val text: String,
    val enabled: Boolean,
    val onClick: () -> Unit,
)
