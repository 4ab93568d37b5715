/*
 * Singleton event for pressing submit on the ride rating screen.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object RideRatingSubmitSelectedEvent : AnalyticsEvent(
    name = "ride_rating_submit_selected",
    screenName = "ride_rating",
)
