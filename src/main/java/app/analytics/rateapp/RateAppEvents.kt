package app.analytics.rateapp

import analytics.AnalyticsEvent

/** The store rating prompt's events: asked for, and the user's answer (no, dismissed, to the store). */
object RateAppEvent : AnalyticsEvent(name = "rate_app_viewed", screenName = "rate_app")

object RateAppCancel : AnalyticsEvent(name = "rate_app_cancel_selected", screenName = "rate_app")

object RateAppDismiss : AnalyticsEvent(name = "rate_app_dismissed", screenName = "rate_app")

object RateAppGotoStore : AnalyticsEvent(name = "rate_app_go_to_store_selected", screenName = "rate_app")
