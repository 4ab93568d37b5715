/*
 * Singleton event marking the pickup screen as viewed, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupViewedEvent : AnalyticsEvent(
    name = "driver_on_the_way_to_pickup_viewed",
    screenName = "driver_on_the_way_to_pickup",
)
