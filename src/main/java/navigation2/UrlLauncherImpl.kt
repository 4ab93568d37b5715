package navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.intent.ToastPresenter
import app.intent.UrlLauncher
import errors.AppError
import result.ActionResult

/**
 * Opens a link (a web page in the app that takes it, or a "tel:" number in the dialer); as a ToastPresenter it shows
 * the message as a short toast.
 */
class UrlLauncherImpl(private val context: Context) : UrlLauncher, ToastPresenter {
    override fun openUrl(url: String): ActionResult = try {
        val uri = Uri.parse(url)
        val action = if (uri.scheme == "tel") Intent.ACTION_DIAL else Intent.ACTION_VIEW
        context.startActivity(Intent(action, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        ActionResult.Idle
    } catch (exception: ActivityNotFoundException) {
        ActionResult.Failure(AppError(message = "No app opens $url"))
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
