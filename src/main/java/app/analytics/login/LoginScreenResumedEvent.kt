package app.analytics.login

import analytics.AnalyticsEvent

/** The sign-in screen came (back) to the front. */
object LoginScreenResumedEvent : AnalyticsEvent(
    name = "login_resumed",
    screenName = "login",
)
