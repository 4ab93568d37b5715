/*
 * Singleton event for successfully contacting support, carrying no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupContactSupportSucceededEvent : AnalyticsEvent(
    name = "contact_support_succeeded",
    screenName = "driver_on_the_way_to_pickup",
)
