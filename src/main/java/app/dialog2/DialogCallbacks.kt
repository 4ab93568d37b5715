package app.dialog2

/**
 * All callbacks are optional; subclasses may supply any of them by overriding.
 */
abstract class DialogCallbacks(
    open val positiveAction: (() -> Unit)? = null,
    open val onTextChanged: ((String) -> Unit)? = null,
    open val onCancel: (() -> Unit)? = null,
    open val onDismiss: (() -> Unit)? = null,
    open val onShownCallback: (() -> Unit)? = null
) {
    open val negativeAction: (() -> Unit)? = null
}
