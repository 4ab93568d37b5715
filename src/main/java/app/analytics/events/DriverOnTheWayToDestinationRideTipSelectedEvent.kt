/*
 * Singleton analytics event for a ride tip selection, without parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToDestinationRideTipSelectedEvent : AnalyticsEvent(
    name = "ride_tip_selected",
    screenName = "driver_on_the_way_to_destination",
)
