package app.deliveryorder.model

/**
 * A button as screens describe it: its text, whether it shows progress, whether it can be pressed,
 * and what a press does.
 */
data class ButtonState(
    val text: String = "",
    val isLoading: Boolean = false,
    val enabled: Boolean = true,
    val onClick: () -> Unit = {},
)
