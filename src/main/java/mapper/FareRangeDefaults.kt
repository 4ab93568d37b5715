package mapper

import eligibility.FareRange

object FareRangeDefaults {
    /** No range when the server gives no ends. */
    val DEFAULT: FareRange? = null
}
