/*
 * Singleton event for viewing the push notification permission prompt.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverPushNotificationPermissionViewedEvent : AnalyticsEvent(
    name = "push_notification_permission_viewed",
    screenName = "search_driver",
)
