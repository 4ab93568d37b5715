/*
 * Singleton event for selecting the contact driver action, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupContactDriverSelectedEvent : AnalyticsEvent(
    name = "contact_driver_selected",
    screenName = "driver_on_the_way_to_pickup",
)
