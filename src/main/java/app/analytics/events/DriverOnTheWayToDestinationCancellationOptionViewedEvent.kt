/*
 * Parameterless singleton analytics event; screenName tells apart events sharing this name.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToDestinationCancellationOptionViewedEvent : AnalyticsEvent(
    name = "cancellation_option_viewed",
    screenName = "driver_on_the_way_to_destination",
)
