/*
 * Singleton event for viewing a cancelled ride on the search_driver screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverRideCancelledViewedEvent : AnalyticsEvent(
    name = "ride_cancelled_viewed",
    screenName = "search_driver",
)
