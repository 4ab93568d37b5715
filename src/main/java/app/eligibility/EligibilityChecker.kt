/*
 * Declares a single yes-or-no check for an EligibilityRequest.
 */
package app.eligibility

import eligibility.EligibilityRequest

interface EligibilityChecker {
    fun isEligible(request: EligibilityRequest): Boolean
}
