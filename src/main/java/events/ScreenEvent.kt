package events

import analytics.AnalyticsEvent

/** The address search screen's events. */
sealed class ScreenEvent(name: String) : AnalyticsEvent(name, screenName = "address_search") {
    /** The screen was shown. */
    object FINISHER : ScreenEvent("address_search_viewed")
}
