/*
 * Singleton event for deferring push notification permission on the search_driver screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverPushNotificationPermissionLaterSelectedEvent : AnalyticsEvent(
    name = "push_notification_permission_later_selected",
    screenName = "search_driver",
)
