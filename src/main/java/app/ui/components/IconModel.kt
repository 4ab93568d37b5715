package app.ui.components

/**
 * When size is null, the renderer's default is used. onClick makes the icon tappable.
 */
data class IconModel(
    val resourceId: Int,
    val size: s2.f_2? = null,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null,
)
