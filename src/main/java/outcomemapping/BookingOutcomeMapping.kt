package outcomemapping

import app.booking7.BookingOutcome
import errors.AppError

/** A booking request the server refused: its error, whose message the offer screen's dialog shows. */
fun AppError?.toOutcome(): BookingOutcome = BookingOutcome.Error(this ?: AppError("The booking could not be placed"))
