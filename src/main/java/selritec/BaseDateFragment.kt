package selritec

/** The prebooking edit's date: the date and time sheet. */
typealias BaseDateFragment<T> = app.prebooking.datetime.DateTimeSelectFragment<T>
