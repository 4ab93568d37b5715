/*
 * Singleton event whose name repeats the screen name, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToDestinationViewedEvent : AnalyticsEvent(
    name = "driver_on_the_way_to_destination_viewed",
    screenName = "driver_on_the_way_to_destination",
)
