package notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import result.ActionResult

/** The app's notifications on this device. */
class NotificationRepository(private val context: Context) {
    /** Removes every notification that the app shows. */
    fun clear(): ActionResult {
        NotificationManagerCompat.from(context).cancelAll()
        return ActionResult.Idle
    }
}
