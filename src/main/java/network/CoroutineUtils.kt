package network

import eligibility.FareRange

object CoroutineUtils {
    /** The fare range from both ends (in whole units), or [default] when either is missing. */
    fun toRange(minimum: Double?, maximum: Double?, default: FareRange?): FareRange? =
        if (minimum != null && maximum != null) FareRange(minimum.toInt(), maximum.toInt()) else default
}
