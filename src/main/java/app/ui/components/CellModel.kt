/*
 * Display state for a cell. Every field is nullable with a null default, so CellModel(title = "x")
 * leaves the subtitle, both icons, both callbacks and error null.
 */
package app.ui.components

data class CellModel(
    val id: String? = null,
    val title: String? = null,
    val formattedTitle: androidx.compose.ui.text.AnnotatedString? = null,
    val subtitle: String? = null,
    val contentDescription: String? = null,
    val startIcon: IconModel? = null,
    val endIcon: IconModel? = null,
    val onClick: (() -> Unit)? = null,
    val onLongPress: (() -> Unit)? = null,
    val error: String? = null,
)
