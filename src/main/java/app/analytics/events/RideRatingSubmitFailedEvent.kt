/*
 * Singleton event for a failed ride rating submission, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object RideRatingSubmitFailedEvent : AnalyticsEvent(
    name = "ride_rating_submit_failed",
    screenName = "ride_rating",
)
