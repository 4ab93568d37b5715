package app.analytics.rateapp

import analytics.AnalyticsEvent

/** The store rating is asked for after a ride's rating. */
object RateAppEvent : AnalyticsEvent(name = "rate_app_viewed", screenName = "rate_app")
