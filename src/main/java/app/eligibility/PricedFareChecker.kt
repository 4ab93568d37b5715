package app.eligibility

import eligibility.EligibilityRequest
import eligibility.EligibilityType

/**
 * A fare may be shown and booked when it has a price above nothing: its fixed amount, its estimate, or the top of
 * its range (app.support.DispatcherProvider, left out, holds another version's check).
 */
class PricedFareChecker : EligibilityChecker {
    override fun isEligible(request: EligibilityRequest): Boolean = when (request.type) {
        EligibilityType.FIXED -> (request.fixedFare ?: 0.0) > 0.0
        EligibilityType.ESTIMATE -> (request.estimatedFare ?: 0.0) > 0.0
        EligibilityType.RANGE -> (request.fareRange?.max ?: 0) > 0
    }
}
