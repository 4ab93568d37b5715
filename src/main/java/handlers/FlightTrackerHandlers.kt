package handlers

import java.time.ZonedDateTime

/** The flight tracker saved the booking's flight: whoever shows the booking shows it again. */
typealias FlightInfoUpdatedHandler = () -> Unit

/** The flight tracker's arrival time picker (the first commit's wiring hands the history coordinator's time picker here). */
typealias DismissedHandler = suspend (ZonedDateTime) -> Any?
