/*
 * Formats the three eligibility kinds of fare in pounds, each into a short text and a longer
 * spoken text, and gives an empty result when the amount is missing.
 */
package fare2

import eligibility.EligibilityRequest
import eligibility.EligibilityType
import eligibility.FareRange
import fareformat.FormattedFare
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rGB")
class AndroidFareFormatterTest {
    private val formatter = AndroidFareFormatter(RuntimeEnvironment.getApplication())

    @Test
    fun formatsFixedEstimatedAndRangeFaresAndLeavesAMissingAmountEmpty() {
        // A whole amount of 12.0 shows no decimals, and both texts are the same.
        assertEquals(
            FormattedFare("£12", "£12"),
            formatter.formatFare(EligibilityRequest(EligibilityType.FIXED, fixedFare = 12.0), "GBP"),
        )
        // An amount of 7.5 keeps two decimals, £7.50, and the short form marks it as an estimate
        // with a tilde.
        assertEquals(
            FormattedFare("~£7.50", "Estimated fare of £7.50"),
            formatter.formatFare(EligibilityRequest(EligibilityType.ESTIMATE, estimatedFare = 7.5), "GBP"),
        )
        assertEquals(
            FormattedFare("£10 – £15", "Fare between £10 and £15"),
            formatter.formatFare(EligibilityRequest(EligibilityType.RANGE, fareRange = FareRange(10, 15)), "GBP"),
        )
        // An estimate with no estimatedFare gives FormattedFare's defaults.
        assertEquals(FormattedFare(), formatter.formatFare(EligibilityRequest(EligibilityType.ESTIMATE), "GBP"))
    }
}
