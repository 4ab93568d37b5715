/*
 * Singleton event for selecting ride cancellation on the search_driver screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverCancelRideSelectedEvent : AnalyticsEvent(
    name = "cancel_ride_selected",
    screenName = "search_driver",
)
