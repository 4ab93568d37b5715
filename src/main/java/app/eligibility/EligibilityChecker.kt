package app.eligibility

import app.request.EligibilityRequest

/**
 * Answers synchronously whether the given request qualifies.
 */
interface EligibilityChecker {
    fun isEligible(request: EligibilityRequest): Boolean
}
