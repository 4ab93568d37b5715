/*
 * Singleton event for allowing location sharing, without parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object ShareLocationAllowedEvent : AnalyticsEvent(
    name = "share_location_allowed",
    screenName = "share_location",
)
