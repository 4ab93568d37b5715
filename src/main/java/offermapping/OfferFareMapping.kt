package offermapping

import eligibility.EligibilityRequest
import fare2.FareFormatter
import fareformat.FormattedFare

/** The fare of an offer as its cell shows it; empty while the fare is not known yet. */
fun formatFare(formatter: FareFormatter, fare: EligibilityRequest?, currencyCode: String): FormattedFare =
    fare?.let { formatter.formatFare(it, currencyCode) } ?: FormattedFare()
