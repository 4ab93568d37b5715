/*
 * Contract for turning an eligibility request into display fare text.
 */
package fare2

import eligibility.EligibilityRequest
import fareformat.FormattedFare

interface FareFormatter {

    fun formatFare(fare: EligibilityRequest, currencyCode: String): FormattedFare

}
