package network

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import eligibility.FareRange
import monetary.MonetaryAmountType

object CoroutineUtils {
    /** The fare range from both ends (in whole units), or [default] when either is missing. */
    fun toRange(minimum: Double?, maximum: Double?, default: FareRange?): FareRange? =
        if (minimum != null && maximum != null) FareRange(minimum.toInt(), maximum.toInt()) else default

    /** The amount [value] of the base the API names, or [default] when either is missing or the base is unknown. */
    fun toRange(value: Double?, base: String?, default: DomainMonetaryAmount?): DomainMonetaryAmount? =
        MonetaryAmountType.values().firstOrNull { it.name == base }?.takeIf { value != null }?.let { DomainMonetaryAmount(it, value) } ?: default
}
