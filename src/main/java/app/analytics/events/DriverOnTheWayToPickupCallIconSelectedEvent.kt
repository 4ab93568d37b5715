/*
 * Parameterless singleton event for the call icon on the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupCallIconSelectedEvent : AnalyticsEvent(
    name = "call_icon_selected",
    screenName = "driver_on_the_way_to_pickup",
)
