/*
 * Adapts a plain callback to the dismiss interface, ignoring which dialog fired.
 */
package app.ui

import android.content.DialogInterface

class DialogDismissListener(private val onDismiss: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(p0: DialogInterface?) {
        onDismiss.invoke()
    }
}
