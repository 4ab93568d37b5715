package handlers

import java.time.ZonedDateTime

/** Where the date and time picker hands on: the coordinator's date picker (from, up to the max date) and time picker. */
typealias GoToDatePickerRange = suspend (ZonedDateTime, ZonedDateTime?) -> Any?
typealias GoToTimePicker = suspend (ZonedDateTime) -> Any?

/** The picked date is the booking's now. */
typealias DateSelectedHandler = () -> Unit

/** The picker is closed. */
typealias DateDismissedHandler = () -> Unit
