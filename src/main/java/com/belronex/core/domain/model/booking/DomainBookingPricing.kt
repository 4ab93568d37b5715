package com.belronex.core.domain.model.booking

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount
import discount.DomainBookingDiscount

/**
 * A booking's prices: the fee that cancelling it now costs (none when null), and what the ride costs in all; its
 * receipt's parts: the fare, the booking, additional and no-show fees and the discounts.
 */
data class DomainBookingPricing(
    val cancellationFees: Double? = null,
    val totalPrice: Double? = null,
    val fare: Double? = null,
    val bookingFees: DomainMonetaryAmount? = null,
    val additionalFees: Double? = null,
    val noShowFee: Double? = null,
    val discounts: List<DomainBookingDiscount>? = null,
) : java.io.Serializable {
    /** Whether any fee comes on top of the fare (the receipt then tells how fees work). */
    fun hasFees(): Boolean =
        listOfNotNull(bookingFees?.currencyAmount, additionalFees, cancellationFees, noShowFee).any { it > 0 }
}
