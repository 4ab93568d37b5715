/*
 * Dialog event that shows an AppError's title and message as literal text, with all four callbacks
 * optional and supplied by the caller.
 */
package app.dialog2

import errors.AppError

data class GenericDialogErrorEventMessageFromBE(
    val appError: AppError,
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null,
    override val positiveAction: (() -> Unit)? = null,
    override val onCancel: (() -> Unit)? = null
) : DialogError(
    titleText = appError.title,
    descriptionText = appError.message
) {
    override val positive: (() -> Unit)? get() = positiveAction
}
