/*
 * Sets up the action button of an existing Snackbar. A non-empty actionText shows the button with
 * that label and sends its clicks through ClickDispatcher kind 0 to onClick; otherwise the button
 * is hidden and its listener is cleared. The same snackbar is returned.
 */
package app.ui.feedback

import android.text.TextUtils
import android.view.View
import android.widget.Button
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.material.snackbar.h_2

class SnackbarActionSetup(val snackbar: Snackbar, val actionText: String?) : (String, () -> Unit) -> Snackbar {

    /**
     * The first argument is never read; only actionText from the constructor decides the label.
     */
    override fun invoke(unusedText: String, onClick: () -> Unit): Snackbar {
        val listener = ClickDispatcher(onClick, 0)
        val actionView: Button = (snackbar.c.getChildAt(0) as SnackbarContentLayout).actionView
        // A null and an empty actionText both take the hiding branch.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.v = true
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            actionView.setOnClickListener(h_2(snackbar, listener))
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
            snackbar.v = false
        }
        return snackbar
    }
}
