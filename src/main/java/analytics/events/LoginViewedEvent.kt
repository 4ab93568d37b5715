/*
 * Singleton analytics event named login_viewed, grouped under the login category.
 */
package analytics.events

import analytics.AnalyticsEvent

internal object LoginViewedEvent : AnalyticsEvent(
    name = "login_viewed",
    category = "login",
)
