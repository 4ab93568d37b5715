/*
 * Singleton event for a failed attempt to contact support.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupContactSupportFailedEvent : AnalyticsEvent(
    name = "contact_support_failed",
    screenName = "driver_on_the_way_to_pickup",
)
