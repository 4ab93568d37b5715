package app.deliveryorder.model

/**
 * A button as screens describe it: its text, whether it shows progress, whether it can be pressed,
 * what a press does, and whether the screen shows it at all.
 */
data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    val enabled: Boolean = true,
    val isVisible: Boolean = true,
    val onClick: () -> Unit = {},
)
