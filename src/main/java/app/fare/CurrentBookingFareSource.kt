/*
 * Contract for producing a fare result from the current booking, with no input from the caller.
 */
package app.fare

import eligibility.EligibilityRequest
import result.DataResult

interface CurrentBookingFareSource {

    suspend fun fetchFare(): DataResult<EligibilityRequest>

}
