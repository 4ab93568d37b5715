package app.ui

import android.content.DialogInterface

// Forwards the dialog's cancel event to the host's cancel action.
class DialogCancelListener(private val dialog: ConfirmationDialog) : DialogInterface.OnCancelListener {
    /**
     * The cancel event is passed on only if an onCancel action was given; otherwise it is ignored.
     */
    override fun onCancel(p0: DialogInterface?) {
        dialog.onCancel?.invoke()
    }
}
