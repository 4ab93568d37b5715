package app.dialog2

/**
 * All callbacks are optional and fixed at construction, since they are plain constructor values.
 */
abstract class DialogCallbacks(
    val positiveAction: (() -> Unit)? = null,
    val onTextChanged: ((String) -> Unit)? = null,
    val onCancel: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val onShownCallback: (() -> Unit)? = null
)
