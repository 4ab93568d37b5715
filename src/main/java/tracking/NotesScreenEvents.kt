package tracking

import analytics.AnalyticsEvent

/** The notes for the driver screen was shown. */
object ViewNotesScreenEvent : AnalyticsEvent(name = "view_notes_screen", category = "notes")

/** The notes for the driver were saved and the booking goes on. */
object NavigateForwardEvent : AnalyticsEvent(name = "navigate_forward", category = "notes")
