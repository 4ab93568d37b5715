/*
 * Singleton event marking the search_driver screen as viewed, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverViewedEvent : AnalyticsEvent(
    name = "search_driver_viewed",
    screenName = "search_driver",
)
