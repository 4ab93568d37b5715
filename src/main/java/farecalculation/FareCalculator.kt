package farecalculation

import booking.Booking2
import eligibility.EligibilityRequest
import result.DataResult

/** Prices a booking's trip by its chosen offer. */
interface FareCalculator {
    suspend fun calculateFare(booking: Booking2): DataResult<EligibilityRequest>
}
