/*
 * Singleton event for viewing the cancel dialog on the search_driver screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object SearchDriverCancelRideDialogViewedEvent : AnalyticsEvent(
    name = "cancel_ride_dialog_viewed",
    screenName = "search_driver",
)
