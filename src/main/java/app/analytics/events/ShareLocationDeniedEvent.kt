/*
 * Singleton event for denying location sharing, without parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object ShareLocationDeniedEvent : AnalyticsEvent(
    name = "share_location_denied",
    screenName = "share_location",
)
