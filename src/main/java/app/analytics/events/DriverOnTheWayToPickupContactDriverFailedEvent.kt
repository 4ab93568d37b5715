/*
 * Singleton event for a failed attempt to contact the driver.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupContactDriverFailedEvent : AnalyticsEvent(
    name = "contact_driver_failed",
    screenName = "driver_on_the_way_to_pickup",
)
