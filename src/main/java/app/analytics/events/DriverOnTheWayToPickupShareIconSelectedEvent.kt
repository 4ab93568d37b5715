/*
 * Singleton event for selecting the share icon, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupShareIconSelectedEvent : AnalyticsEvent(
    name = "share_icon_selected",
    screenName = "driver_on_the_way_to_pickup",
)
