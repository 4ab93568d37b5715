package app.analytics.events

import analytics.AnalyticsEvent

/** The prebooking details' taps: edit, add to calendar and back. */
object EditPrebookingClickEvent : AnalyticsEvent("prebooking_details_edit_selected", "prebooking_details")

object AddToCalendarClickEvent : AnalyticsEvent("prebooking_details_add_to_calendar_selected", "prebooking_details")

object BackClickEvent : AnalyticsEvent("prebooking_details_back_selected", "prebooking_details")
