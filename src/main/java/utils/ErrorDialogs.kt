package utils

import android.content.Context
import app.dialog2.DialogError
import app.dialog2.GenericDialogErrorEvent
import app.dialog2.GenericDialogErrorEventMessageFromBE
import errors.AppError
import resources.DialogIcon

/**
 * Shows an error from the server: its own title and message where it has a message, else the generic error;
 * [onDismiss] runs when the dialog goes.
 */
fun handleError(error: AppError?, show: (DialogError) -> Unit, onDismiss: () -> Unit) {
    show(
        if (error?.message != null) GenericDialogErrorEventMessageFromBE(error, onDismiss = onDismiss)
        else GenericDialogErrorEvent(onDismiss = onDismiss)
    )
}

/** A dialog with [message] under [title] (the app's generic title when null). */
fun errorDialog(message: String, context: Context, title: String?, onDismiss: () -> Unit): DialogError =
    object : DialogError(
        titleText = title ?: context.getString(com.ralvirex.taxibooker.lataxis.newcastle.R.string.generic_error_title),
        descriptionText = message,
        onDismiss = onDismiss,
    ) {}

/** The error as a dialog with [icon] whose button runs [retry]. */
fun AppError?.toDialog(retry: () -> Unit, icon: DialogIcon): DialogError =
    object : DialogError(
        iconRes = icon.iconRes,
        titleText = this?.title,
        descriptionText = this?.message,
        titleRes = com.ralvirex.taxibooker.lataxis.newcastle.R.string.generic_error_title.takeIf { this?.title == null },
        positiveCallback = retry,
    ) {}
