/*
 * Sends a notification through NotificationRepository after copying it so that only permitted data
 * keys remain, and maps the repository's result to Idle or Failure. A null notification fails
 * without touching the repository.
 */
package app.notification.send

import errors.AppError
import notificationmodel.Notification
import notifications.NotificationRepository
import result.ActionResult

class NotificationSenderImpl(
    private val notificationRepository: NotificationRepository
) : NotificationSender {
    override fun sendNotification(notification: Notification?): ActionResult {
        return notification?.let {
            // Only these data entries are passed on with the notification
            val allowedKeys = listOf("userId", "uniqueId", "bookingChannelId")
            // Entries with other keys are dropped. Null data stays null, and a map holding none of
            // the keys becomes empty.
            val filteredData = notification.data?.filterKeys { it in allowedKeys }

            val sanitizedNotification = Notification(
                id = notification.id,
                title = notification.title,
                message = notification.message,
                data = filteredData,
                category = notification.category,
                timestamp = notification.timestamp,
                channel = notification.channel
            )

            val result = notificationRepository.send(sanitizedNotification)
            // Only Idle from the repository is passed through, and every other result is replaced
            // by a generic Failure.
            if (result is ActionResult.Idle) result else ActionResult.Failure(
                AppError("Error sending notification")
            )
        } ?: ActionResult.Failure(
            AppError("Unable to send missing notification")
        )
    }
}
