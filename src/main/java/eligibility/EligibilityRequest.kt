package eligibility

/** The kind of fare a ride gets. */
enum class EligibilityType { FIXED, ESTIMATE, RANGE }

/** The lowest and highest fare, in whole currency units. */
data class FareRange(val min: Int, val max: Int)

/** A ride's fare: a fixed amount, an estimate or a range, by [type]. */
data class EligibilityRequest(
    val type: EligibilityType,
    val fixedFare: Double? = null,
    val estimatedFare: Double? = null,
    val fareRange: FareRange? = null,
    val surcharge: Surcharge? = null,
)

/** How a surcharge on a fare is given: an amount of money, a percentage, or not shown. */
enum class SurchargeType { AMOUNT, PERCENTAGE, NONE }

/** A surcharge on a fare at busy times, which the offer screen's banner tells of. */
data class Surcharge(val type: SurchargeType, val amountAsType: Double?)
