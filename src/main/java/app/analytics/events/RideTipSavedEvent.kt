/*
 * Singleton event for saving a ride tip, carrying no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object RideTipSavedEvent : AnalyticsEvent(
    name = "ride_tip_saved",
    screenName = "ride_tip",
)
