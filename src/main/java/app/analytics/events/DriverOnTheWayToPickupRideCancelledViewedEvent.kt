/*
 * Singleton event for viewing the ride cancelled state on the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupRideCancelledViewedEvent : AnalyticsEvent(
    name = "ride_cancelled_viewed",
    screenName = "driver_on_the_way_to_pickup",
)
