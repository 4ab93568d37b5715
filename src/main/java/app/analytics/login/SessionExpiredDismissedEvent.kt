package app.analytics.login

import analytics.AnalyticsEvent

/** The passenger closed the "session expired" dialog without signing in again. */
object SessionExpiredDismissedEvent : AnalyticsEvent(
    name = "session_expired_dismissed",
    screenName = "login",
)
