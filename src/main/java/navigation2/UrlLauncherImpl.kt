package navigation2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.intent.UrlLauncher
import errors.AppError
import result.ActionResult

/** Opens a link (a web page, or a "tel:" number in the dialer) in the app that takes it. */
class UrlLauncherImpl(private val context: Context) : UrlLauncher {
    override fun openUrl(url: String): ActionResult = try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        ActionResult.Idle
    } catch (exception: ActivityNotFoundException) {
        ActionResult.Failure(AppError(message = "No app opens $url"))
    }
}
