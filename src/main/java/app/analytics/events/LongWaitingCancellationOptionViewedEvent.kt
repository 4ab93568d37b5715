/*
 * Singleton event for viewing cancellation options on the long waiting screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object LongWaitingCancellationOptionViewedEvent : AnalyticsEvent(
    name = "cancellation_option_viewed",
    screenName = "long_waiting_time",
)
