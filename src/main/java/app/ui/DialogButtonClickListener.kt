/*
 * Handles a dialog button click by running the optional action and then dismissing the owning
 * dialog. The owner is read as a ConfirmationDialog for kind 0 and as a MessageDialog otherwise.
 */
package app.ui

import android.view.View

class DialogButtonClickListener(
    private val action: (() -> Unit)?,
    private val owner: Any?,
    // Selects which dialog type the owner is.
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val confirmationDialog = owner as ConfirmationDialog
                action?.invoke()
                // A null dialog skips the dismissal without error.
                confirmationDialog.dialog?.dismiss()
            }
            else -> {
                val messageDialog = owner as MessageDialog
                action?.invoke()
                messageDialog.dialog?.dismiss()
            }
        }
    }
}
