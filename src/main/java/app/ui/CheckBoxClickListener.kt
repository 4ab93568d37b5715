package app.ui

import android.view.View
import android.widget.CheckBox

class CheckBoxClickListener(
    private val onCheckedChange: ((Boolean) -> Unit)?,
    private val checkBox: CheckBox,
    private val dialogHost: CheckBoxDialog
) : View.OnClickListener {
    /**
     * The callback gets the checkbox state at the moment of the click, before the dialog closes.
     */
    override fun onClick(v: View) {
        // Invoke the callback with the checkbox state
        onCheckedChange?.invoke(checkBox.isChecked)

        // Dismiss the dialog
        dialogHost.dialog?.dismiss()
    }
}
