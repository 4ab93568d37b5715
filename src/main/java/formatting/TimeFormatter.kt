package formatting

/** The date and time of a booking as the edit of a prebooking shows it. */
typealias TimeFormatter = app.format.DateTimeWithTimeFormatter
