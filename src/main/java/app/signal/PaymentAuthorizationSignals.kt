package app.signal

import analytics.AnalyticsEvent

/** The payment authorization step showed its error (generic or pre-authorization). */
object GenericErrorSignal : AnalyticsEvent(
    name = "payment_authorization_error_shown",
    screenName = "payment_authorization",
)

/** The payment authorization step was shown again (resumed) and follows its booking. */
object RefreshSignal : AnalyticsEvent(
    name = "payment_authorization_viewed",
    screenName = "payment_authorization",
)
