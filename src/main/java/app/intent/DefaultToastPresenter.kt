package app.intent

import android.content.Context
import android.widget.Toast

/** Shows the message as a short toast. */
class DefaultToastPresenter(private val context: Context) : ToastPresenter {
    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
