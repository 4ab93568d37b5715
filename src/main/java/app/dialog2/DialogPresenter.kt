package app.dialog2

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** Shows a dialog event over a screen: its title, its message and an OK that runs its action. */
object DialogPresenter {
    fun show(context: Context, event: DialogEventBase) {
        val builder = AlertDialog.Builder(context)
        val title = event.titleText ?: event.titleRes?.let(context::getString)
        val message = event.messageText ?: event.messageRes?.let(context::getString)
        title?.let(builder::setTitle)
        message?.let(builder::setMessage)
        builder.setPositiveButton(R.string.dialog_button_ok) { _, _ -> event.positiveAction?.invoke() }
        event.negativeAction?.let { action -> builder.setNegativeButton(android.R.string.cancel) { _, _ -> action() } }
        builder.setCancelable(event.dismissible)
        builder.show()
    }
}
