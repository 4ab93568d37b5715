package app.analytics

import analytics.AnalyticsEvent

/** The history lists' events: each list shown again, and a booking chosen in it; a booking's details shown. */
object UpcomingRefreshEvent : AnalyticsEvent(name = "history_upcoming_viewed", screenName = "history")
object UpcomingItemSelectedEvent : AnalyticsEvent(name = "history_upcoming_selected", screenName = "history")
object ActiveBookingsRefreshEvent : AnalyticsEvent(name = "history_active_viewed", screenName = "history")
object BookingsRefreshEvent : AnalyticsEvent(name = "history_past_viewed", screenName = "history")
object BookingItemSelectedEvent : AnalyticsEvent(name = "history_past_selected", screenName = "history")
object HistoryDetailsViewedEvent : AnalyticsEvent(name = "history_details_viewed", screenName = "history_details")
