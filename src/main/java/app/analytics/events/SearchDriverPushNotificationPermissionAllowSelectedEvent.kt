/*
 * Singleton event for allowing push notification permission on the search_driver screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverPushNotificationPermissionAllowSelectedEvent : AnalyticsEvent(
    name = "push_notification_permission_allow_selected",
    screenName = "search_driver",
)
