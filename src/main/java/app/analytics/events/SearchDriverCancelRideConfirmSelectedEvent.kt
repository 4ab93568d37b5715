/*
 * Singleton event for confirming cancellation while searching for a driver.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverCancelRideConfirmSelectedEvent : AnalyticsEvent(
    name = "cancel_ride_confirm_selected",
    screenName = "search_driver",
)
