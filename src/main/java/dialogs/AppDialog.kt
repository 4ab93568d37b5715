package dialogs

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog

/** A question with a yes and a no button; [dialog] is null without a context. */
class AppDialog(
    context: Context?,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit,
    onDismissAction: () -> Unit,
) {
    val dialog: Dialog? = context?.let {
        AlertDialog.Builder(it).setTitle(title).setMessage(message)
            .setPositiveButton(positiveButtonText) { _, _ -> onPositiveAction() }
            .setNegativeButton(negativeButtonText) { _, _ -> onNegativeAction() }
            .setOnDismissListener { onDismissAction() }
            .create()
    }
}
