package common

import app.flight.FlightInfo

/** A flight is complete once its airline and number are given; the arrival time and terminal may stay empty. */
class FlightInfoValidator {
    fun isValid(flightInfo: FlightInfo): Boolean =
        !flightInfo.airline.isNullOrBlank() && !flightInfo.flightNumber.isNullOrBlank()
}
