package com.belronex.core.domain.model.booking

/** A booking's prices: the fee that cancelling it now costs (none when null), and what the ride costs in all. */
data class DomainBookingPricing(val cancellationFees: Double? = null, val totalPrice: Double? = null)
