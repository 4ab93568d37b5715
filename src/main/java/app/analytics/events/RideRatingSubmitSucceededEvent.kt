/*
 * Singleton event for a successful ride rating submission, with no parameters.
 */
package app.analytics.events

import analytics.AnalyticsEvent

object RideRatingSubmitSucceededEvent : AnalyticsEvent(
    name = "ride_rating_submit_succeeded",
    screenName = "ride_rating",
)
