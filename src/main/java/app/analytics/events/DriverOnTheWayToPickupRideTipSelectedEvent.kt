/*
 * Singleton event for selecting a ride tip on the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupRideTipSelectedEvent : AnalyticsEvent(
    name = "ride_tip_selected",
    screenName = "driver_on_the_way_to_pickup",
)
