/*
 * Contract for producing a fare for a specific offer the user selected.
 */
package app.fare

import booking.ZenvaVelRequest
import eligibility.EligibilityRequest
import result.DataResult

interface OfferFareSource {

    suspend fun fetchFare(selectedZenvaVel: ZenvaVelRequest): DataResult<EligibilityRequest>

}
