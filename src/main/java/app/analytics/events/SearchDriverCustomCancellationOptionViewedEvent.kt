/*
 * Singleton event for viewing the custom cancellation option on search_driver.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverCustomCancellationOptionViewedEvent : AnalyticsEvent(
    name = "custom_cancellation_option_viewed",
    screenName = "search_driver",
)
