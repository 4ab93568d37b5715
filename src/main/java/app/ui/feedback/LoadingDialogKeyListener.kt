/*
 * Key listener for LoadingDialog. On the back key it runs the owner's onCancel, if one is set,
 * then dismisses the dialog and reports the key as consumed; every other key returns false.
 */
package app.ui.feedback

import android.content.DialogInterface
import android.view.KeyEvent

class LoadingDialogKeyListener(private val owner: LoadingDialog) : DialogInterface.OnKeyListener {

    override fun onKey(
        dialogInterface: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean = with(
        owner,
    ) {
        var handled = false
        when (keyCode) {
            // Back key
            4 -> {
                onCancel?.invoke()
                dialog?.dismiss()
                handled = true
            }
        }
        handled
    }
}
