package app.events

import analytics.AnalyticsEvent

/** The flight tracker's pickers were shown: the form (its airline first), the arrival time, the terminal. */
object AirlinePickerShownEvent : AnalyticsEvent(name = "airline_picker_shown", category = "flight_tracker")

object TimePickerShownEvent : AnalyticsEvent(name = "time_picker_shown", category = "flight_tracker")

object TerminalPickerShownEvent : AnalyticsEvent(name = "terminal_picker_shown", category = "flight_tracker")
