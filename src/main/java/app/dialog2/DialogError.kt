package app.dialog2

/**
 * Base for dialog errors; each text may come as a resource id or a literal string, and every field
 * defaults to null. Only the shown-callback, retry, cancel and dismiss are forwarded to
 * DialogCallbacks.
 */
abstract class DialogError(
    open val iconResId: Int? = null,
    open val titleResId: Int? = null,
    open val titleText: String? = null,
    open val descriptionResId: Int? = null,
    open val descriptionText: String? = null,
    open val positiveResId: Int? = null,
    open val cancelResId: Int? = null,
    open val onShownCallback: (() -> Unit)? = null,
    val retryCallback: (() -> Unit)? = null,
    val onCancelCallback: (() -> Unit)? = null,
    val onDismissCallback: (() -> Unit)? = null,
    val positiveCallback: (() -> Unit)? = null,
    open val cancelable: Boolean = true
) : DialogCallbacks(onShownCallback, null, retryCallback, onCancelCallback, onDismissCallback) {

    open val title: String? get() = titleText
    open val description: String? get() = descriptionText
    open val onChangedCallback: ((String) -> Unit)? = null
    /**
     * Subclasses override these getters instead of the constructor callbacks, so the constructor
     * values are only the defaults.
     */
    open val onDismiss: (() -> Unit)? get() = onDismissCallback
    open val onCancel: (() -> Unit)? get() = onCancelCallback
    open val retry: (() -> Unit)? get() = retryCallback
    open val positive: (() -> Unit)? get() = positiveCallback
}
