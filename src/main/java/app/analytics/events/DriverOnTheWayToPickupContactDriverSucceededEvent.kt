/*
 * Singleton event for successfully contacting the driver from the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupContactDriverSucceededEvent : AnalyticsEvent(
    name = "contact_driver_succeeded",
    screenName = "driver_on_the_way_to_pickup",
)
