/*
 * Parameterless singleton event for viewing the custom cancellation option on the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupCustomCancellationOptionViewedEvent : AnalyticsEvent(
    name = "custom_cancellation_option_viewed",
    screenName = "driver_on_the_way_to_pickup",
)
