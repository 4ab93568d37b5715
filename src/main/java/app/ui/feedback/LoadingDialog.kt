/*
 * Builds a loading dialog from layout_loading_dialog at construction, and keeps its text view so
 * that updateMessage can change the message later. Nothing here shows the dialog. The back key
 * goes through LoadingDialogKeyListener, which calls onCancel and dismisses the dialog.
 */
package app.ui.feedback

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralvirex.taxibooker.lataxis.newcastle.R

class LoadingDialog(val context: Context?) {

    var messageResId: Int? = null
    var message: String? = null
    var onCancel: (() -> Unit)? = null

    var dialog: androidx.appcompat.app.AlertDialog? = null

    private var messageView: TextView? = null

    init {
        // With a null context nothing is inflated, so dialog and messageView stay null and
        // updateMessage only stores its arguments.
        if (context != null) {
            val root: View = (context.getSystemService("layout_inflater") as LayoutInflater).inflate(
                R.layout.layout_loading_dialog,
                null,
            )
            // The view is kept in a field because updateMessage writes to it after construction.
            messageView = root.findViewById<TextView>(R.id.layout_loading_dialog_text)
            val text = messageResId?.let { context?.getString(it) } ?: message
            if (text != null && messageView != null) {
                messageView?.text = text
            }
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.LoadingDialogTheme)
            builder.setView(root)
            // Because the dialog is not cancelable, the back key is left to
            // LoadingDialogKeyListener.
            builder.setCancelable(false)
            builder.setOnKeyListener(LoadingDialogKeyListener(this))
            dialog = builder.create()
        }
    }

    fun updateMessage(message: String?, messageResId: Int?) {
        this.messageResId = messageResId
        this.message = message
        // A resource id takes priority over the string: ("Wait", id) shows the resource text,
        // ("Wait", null) shows "Wait", and two nulls leave the shown text unchanged.
        val update = messageResId?.let { context?.getString(it) } ?: this.message
        if (update != null) {
            messageView?.text = update
        }
    }
}
