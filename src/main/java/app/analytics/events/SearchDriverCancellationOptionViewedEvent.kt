/*
 * Singleton event for viewing cancellation options on the search_driver screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverCancellationOptionViewedEvent : AnalyticsEvent(
    name = "cancellation_option_viewed",
    screenName = "search_driver",
)
