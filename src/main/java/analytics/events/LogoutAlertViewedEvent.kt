/*
 * Singleton analytics event named logout_alert_viewed, grouped under the login category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object LogoutAlertViewedEvent : AnalyticsEvent(
    name = "logout_alert_viewed",
    category = "login",
)
