/*
 * Singleton event marking the ride tip screen as viewed.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object RideTipViewedEvent : AnalyticsEvent(
    name = "ride_tip_viewed",
    screenName = "ride_tip",
)
