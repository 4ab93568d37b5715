/*
 * Singleton event for selecting contact support on the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupContactSupportSelectedEvent : AnalyticsEvent(
    name = "contact_support_selected",
    screenName = "driver_on_the_way_to_pickup",
)
