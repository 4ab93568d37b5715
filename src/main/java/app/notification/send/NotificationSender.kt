/*
 * Declares sending a possibly null Notification and reporting the outcome as an ActionResult.
 */
package app.notification.send

import notificationmodel.Notification
import result.ActionResult

interface NotificationSender {
    fun sendNotification(notification: Notification?): ActionResult
}
