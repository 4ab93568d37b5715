/*
 * Icon state: a required resourceId, plus optional size in Dp, contentDescription and onClick, all
 * defaulting to null.
 */
package app.ui.components

data class IconModel(
    val resourceId: Int,
    val size: androidx.compose.ui.unit.Dp? = null,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null,
)
