/*
 * Singleton event for confirming ride cancellation on the pickup screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object DriverOnTheWayToPickupCancelRideConfirmSelectedEvent : AnalyticsEvent(
    name = "cancel_ride_confirm_selected",
    screenName = "driver_on_the_way_to_pickup",
)
