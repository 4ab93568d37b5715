/*
 * Singleton event marking the ride rating screen as viewed.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object RideRatingViewedEvent : AnalyticsEvent(
    name = "ride_rating_viewed",
    screenName = "ride_rating",
)
