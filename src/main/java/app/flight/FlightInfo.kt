package app.flight

import java.time.ZonedDateTime

/** The flight a pickup at an airport waits for: its airline, number, arrival time and terminal ([label]). */
data class FlightInfo(
    val airline: String? = null,
    val flightNumber: String? = null,
    val arrival: ZonedDateTime? = null,
    val label: String? = null,
)
